/*
 * Shows a block's error message. When the block entity carries a non-empty error,
 * setupInOnCreateView shows the error container with that text; otherwise it clears the text and
 * removes the container from layout. The entity must be set through setBlockEntity before the view
 * is built, or restored from saved state by BlockFragment.
 */
package oneplusone.video.view.fragments.blocks;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import oneplusone.video.R;
import oneplusone.video.model.entities.blocks.BlockEntity;
import oneplusone.video.utils.Layout;

@Layout(id = R.layout.fragment_error_block)
public class BlockErrorFragment extends BlockFragment {

    @BindView(R.id.error_container)
    RelativeLayout errorContainer;

    @BindView(R.id.error_text)
    TextView textViewTestTest;
    private BlockEntity blockEntity;

    @Override
    protected void setupInOnCreateView() {
        // A null entity, a null error and an empty error all take the hidden branch.
        if (blockEntity != null && blockEntity.getError() != null && !blockEntity.getError().isEmpty()) {
            textViewTestTest.setText(blockEntity.getError());
            errorContainer.setVisibility(View.VISIBLE);
        } else {
            // Resetting the text keeps a message from an earlier entity from staying in the hidden
            // view.
            textViewTestTest.setText("");

            errorContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void inject() {
    }

    @Override
    public void setBlockEntity(BlockEntity blockEntity) {
        this.blockEntity = blockEntity;
    }

    @Override
    public BlockEntity getBlockEntity() {
        return blockEntity;
    }
}
