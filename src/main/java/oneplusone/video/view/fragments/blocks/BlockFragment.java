/*
 * Base for content-block fragments that keeps each subclass's BlockEntity across state saves.
 * onSaveInstanceState stores whatever getBlockEntity returns under one key, and onViewCreated
 * hands it back through setBlockEntity when the view is rebuilt from a saved bundle.
 */
package oneplusone.video.view.fragments.blocks;

import android.os.Bundle;
import android.view.View;

import oneplusone.video.model.entities.blocks.BlockEntity;
import oneplusone.video.view.fragments.BaseFragment;

public abstract class BlockFragment extends BaseFragment {

    public abstract void setBlockEntity(BlockEntity blockEntity);

    public abstract BlockEntity getBlockEntity();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        System.gc();
        // On a fresh start the bundle is null, so the caller must already have set the entity.
        if (savedInstanceState != null) {
            setBlockEntity((BlockEntity) savedInstanceState.getSerializable("blockEntityKey"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("blockEntityKey", getBlockEntity());
    }
}
