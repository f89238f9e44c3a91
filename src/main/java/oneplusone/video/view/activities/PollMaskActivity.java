/*
 * Runs a mask-poll screen that loads one content block from the URL in the intent and fills a
 * single container with the fragment that fits the poll's state: a vote form, results, a free-vote
 * form or the rules. ContentBlocksPresenter delivers each block to onBlockObtained, which chooses
 * a fragment from the block type, poll status, poll type and the showPaidVoteResult flag. The
 * nested MaskNavigator runs every fragment transaction. A vote from VoteFragment goes straight to
 * PollPresenter when it carries no order data, and otherwise to PurchasesMechanismPresenter to
 * create an order. A verified purchase or a completed vote sets the flag and reloads, so the next
 * active paid-poll block is shown as results.
 */
package oneplusone.video.view.activities;

import android.net.Uri;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.di.components.DaggerScreenComponent;
import oneplusone.video.model.entities.PurchaseConditionsEntity;
import oneplusone.video.model.entities.blocks.BlockEntity;
import oneplusone.video.model.entities.blocks.ItemBuyEntity;
import oneplusone.video.model.entities.blocks.ItemEntity;
import oneplusone.video.presenter.ContentBlocksPresenter;
import oneplusone.video.presenter.PollPresenter;
import oneplusone.video.presenter.PurchasesMechanismPresenter;
import oneplusone.video.utils.Layout;
import oneplusone.video.view.activities.view.PollFinalView;
import oneplusone.video.view.activities.view.PurchaseConditionsView;
import oneplusone.video.view.fragments.blocks.BlockFragment;
import oneplusone.video.view.fragments.masquerade.FreeVoteFragment;
import oneplusone.video.view.fragments.masquerade.RulesFragment;
import oneplusone.video.view.fragments.masquerade.VoteFragment;
import oneplusone.video.view.fragments.masquerade.VoteResultFragment;
import oneplusone.video.view.fragments.view.ContentBlocksView;

@Layout(id = R.layout.activity_poll_mask)
public class PollMaskActivity
        extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener,
                ContentBlocksView,
                RadioGroup.OnCheckedChangeListener,
                PollFinalView,
                VoteFragment.VoteClickListener,
                VoteResultFragment.NextUrlListener,
                PurchaseConditionsView
{

    /**
     * Filled by PollMaskActivity_ViewBinding from R.id.poll_toolbar and must be bound before
     * setupToolbar runs in onCreate.
     */
    @BindView(R.id.poll_toolbar)
    Toolbar toolbar;

    /**
     * The presenter fields are package-visible rather than private because
     * PollMaskActivity_MembersInjector assigns them directly.
     */
    @Inject
    ContentBlocksPresenter contentBlocksPresenter;

    @Inject
    PollPresenter pollPresenter;

    @Inject
    PurchasesMechanismPresenter purchasesMechanismPresenter;

    /**
     * URL of the blocks request, first taken from the intent and replaced by onNextUrlObtained
     * when that receives a non-null URL; every reload uses its current value.
     */
    private String apiUrl;
    private String title;

    /**
     * Holds the vote URL of a paid vote while PurchasesMechanismPresenter creates the order for
     * it.
     */
    private String pollVariantUrl;

    /**
     * One non-cancelable spinner serves both the vote-loading and the block-loading callbacks, so
     * either pair shows or dismisses the same dialog.
     */
    private MaterialDialog progressDialog;
    private MaskNavigator navigator;

    private ArrayList<ItemEntity> pollVariants = new ArrayList<>();

    /**
     * Intent extra keys that callers use to pass the blocks URL and the screen title.
     */
    public final static String apiUrlKey = "pollApiUrlKey";
    public final static String titleKey = "pollTitleKey";

    /**
     * One-shot flag set by onPurchaseVerified and onVoteCompleted. The next active paid-poll block
     * reads it to show results instead of the vote form, and that branch then clears it.
     */
    private boolean showPaidVoteResult = false;

    /**
     * Read from the "from_push" extra and false when the extra is absent.
     */
    private Boolean fromPush = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //получаем данные из интента
        parseIntent();

        //настраиваем toolbar
        setupToolbar();

        //настраиваем DialogProgress
        setupProgressDialog();

        //подключаем презенторы и отправляем запрос на получение данных
        contentBlocksPresenter.setView(PollMaskActivity.this);
        contentBlocksPresenter.getBlocks(apiUrl);
        pollPresenter.setView(PollMaskActivity.this);
        purchasesMechanismPresenter.setView(this);

        // Every screen fragment goes into R.id.fl_container through the support fragment manager.
        navigator = new MaskNavigator(getSupportFragmentManager(), R.id.fl_container);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each presenter is cancelled before it is destroyed, and the field is then nulled; the
        // null checks keep a repeated call from failing.
        if(contentBlocksPresenter != null) {
            contentBlocksPresenter.cancel();
            contentBlocksPresenter.destroy();
        }
        contentBlocksPresenter = null;
        if(pollPresenter != null) {
            pollPresenter.cancel();
            pollPresenter.destroy();
        }
        pollPresenter = null;
    }

    /**
     * With no intent the activity finishes, but onCreate still goes on and calls getBlocks with
     * apiUrl still null.
     */
    private void parseIntent() {
        if(getIntent() != null) {
            title = getIntent().getStringExtra(titleKey);
            apiUrl = getIntent().getStringExtra(apiUrlKey);
            fromPush = getIntent().getBooleanExtra("from_push", false);
        } else {
            finish();
        }
    }

    /**
     * A vote with both orderType and productId null is free and is sent straight to PollPresenter.
     * If either is set, the vote is paid: for example, orderType null with a product id still
     * takes the order path, which keeps the URL and creates an order for that product.
     */
    @Override
    public void onVoteClick(Uri voteUrl, String orderType, String productId) {
        if(orderType == null && productId == null) {
            pollPresenter.votePollVariant(voteUrl.toString());
        } else {
            pollVariantUrl = voteUrl.toString();

            purchasesMechanismPresenter.createOrderUrl(PollMaskActivity.this, productId, orderType);
        }
    }

    /*
     * Показываем правила участия
     * */
    @Override
    public void onRulesClick(String rulesContent) {
        // The navigator adds the rules to the back stack under "rules", so Back returns to the
        // fragment that was shown before.
        RulesFragment rulesFragment = new RulesFragment();
        rulesFragment.setRules(rulesContent);
        navigator.showRulesFragment(rulesFragment);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }

    /**
     * Настраиваем прогресс-диалог (индикатор процесса загрузки)
     * */
    private void setupProgressDialog(){
        // cancelable(false) stops the user from dismissing it with Back or an outside tap;
        // progress(true, 0) makes it an indeterminate spinner.
        progressDialog = new MaterialDialog.Builder(this)
                .backgroundColorRes(R.color.white)
                .contentColorRes(R.color.black)
                .widgetColorRes(R.color.red)
                .cancelable(false)
                .content(R.string.loading)
                .progress(true, 0)
                .build();
    }

    private void setupSwipeRefresh(){}

    /*
     * Получена инфа о том, что произошла покупка
     * */
    @Override
    public void onPurchaseVerified() {
        // The flag is set before the reload, so the block that comes back for an active paid poll
        // opens the result fragment.
        showPaidVoteResult = true;
        contentBlocksPresenter.getBlocks(apiUrl);
    }

    /*
     * Настраиваем Toolbar
     * */
    private void setupToolbar(){
        // The toolbar's own title is hidden and the up arrow is off; a custom navigation icon
        // calls onBackPressed instead.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_back_white));
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    @Override
    public void showVoteLoading() {
        progressDialog.show();
    }

    @Override
    public void hideVoteLoading() {
        progressDialog.dismiss();
    }

    @Override
    public void onVoteCompleted() {
        // Uses the same flag-then-reload path as a verified purchase, so the user sees results
        // after voting.
        showPaidVoteResult = true;
        onRefresh();
    }

    @Override
    public void onVoteError() {}

    @Override
    public void onRefresh() {
        // Reloads the block at the current apiUrl, which may already have been replaced by a
        // next-page URL.
        contentBlocksPresenter.getBlocks(apiUrl);
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        progressDialog.dismiss();
    }


    @Override
    protected void inject() {
        // Builds the screen component on top of the application component and injects the three
        // presenters into this activity.
        DaggerScreenComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    public void getPurchaseInfo(List<ItemBuyEntity> list) {

    }

    @Override
    public void getUrlsInfo(ArrayList<String> urls) {

    }

    @Override
    public void onPurchaseConditionsObtained(PurchaseConditionsEntity purchaseConditionsEntity) {

    }

    /*
     * Обрабатываем получение ссылки на следующую страницу
     * */
    @Override
    public void onNextUrlObtained(String nextUrl) {
        // A null URL keeps the current apiUrl, so the same page is loaded again.
        if(nextUrl != null){
            apiUrl = nextUrl;
        }
        contentBlocksPresenter.getBlocks(apiUrl);

    }

    /*
     * Обрабатываем получение ответа с данными
     * */
    @Override
    public void onBlockObtained(int pageNumber, String pageTitle, BlockEntity blockEntity, int pagesCount) {
        // Only "block_poll" and "block_poll_result" blocks are handled; any other type goes to
        // onErrorObtained with an empty message.
        if(blockEntity.getType().equals("block_poll")) {
            boolean isPollActive = blockEntity.getData().getPollStatus().equals("poll_active");
            boolean isResultsShowed = blockEntity.getData().getShowResults();
            boolean isFreeVote = blockEntity.getData().getPollType().equals("mask_common");

            // The four branches together cover every case. A free poll ("mask_common") always gets
            // the free-vote fragment, whatever its status. A paid active poll shows results if the
            // flag is set and the vote form if not. A paid inactive poll gets the vote form.
            if (isPollActive && !isFreeVote && showPaidVoteResult) {
                // Results after a paid vote go on the back stack, and the flag is cleared so later
                // reloads show the vote form again.
                setResultFragment(blockEntity, true);
                showPaidVoteResult = false;
            } else if (isPollActive && !isFreeVote && !showPaidVoteResult) {
                setVoteFragment(blockEntity);
            } else if (isFreeVote) {
                setFreeVoteFragment(blockEntity, isResultsShowed);
            } else if (!isPollActive && !isFreeVote) {
                setVoteFragment(blockEntity);
            }
        }else if(blockEntity.getType().equals("block_poll_result")){
            // A stand-alone result block replaces the container without a back-stack entry.
            setResultFragment(blockEntity, false);
        }else{
            onErrorObtained("");
        }
    }

    /**
     * isAddToBackStack is passed as the navigator's needClear argument, which decides whether the
     * "result" back-stack entry is added.
     */
    private void setResultFragment(BlockEntity blockEntity, boolean isAddToBackStack) {
        VoteResultFragment voteResultFragment = new VoteResultFragment();
        navigator.showResultFragment(blockEntity, voteResultFragment, isAddToBackStack);
    }

    private void setVoteFragment(BlockEntity blockEntity) {
        VoteFragment voteFragment = new VoteFragment();
        navigator.showVoteFragment(blockEntity, voteFragment);
    }

    /*
    * Если уже находимся на фрагменте бесплатного опросника и не надо вытаскивать
    * результаты голосования - передаём ему только новые данные
    * */
    private void setFreeVoteFragment(BlockEntity blockEntity, boolean isShowResults) {
        FreeVoteFragment freeVoteFragment;
        boolean isAlreadyShowed;
        // Finds the fragment by the "free_vote" tag that showFreeVoteFragment gives it.
        Fragment existFragment = navigator.exist("free_vote");

        // An existing free-vote fragment is reused only when results are not requested. With
        // results requested, a new fragment replaces it even if one is already shown.
        if(existFragment != null && !isShowResults){
            isAlreadyShowed = true;
            freeVoteFragment = (FreeVoteFragment) existFragment;
        }else {
            isAlreadyShowed = false;
            freeVoteFragment = new FreeVoteFragment();
        }

        navigator.showFreeVoteFragment(blockEntity, freeVoteFragment, isAlreadyShowed);
    }

    @Override
    public void onErrorObtained(String error) {

    }

    @Override
    public void onRequestEnded() {

    }

    @Override
    protected Fragment getDefaultFragment() {
        return null;
    }

    /**
     * Wraps the fragment manager and the container id. Each show method sets the block on the
     * fragment before committing its replace, so the fragment has its data when it is attached.
     */
    static class MaskNavigator {

        private final FragmentManager fragmentManager;
        private final int containerId;

        public MaskNavigator(FragmentManager fragmentManager, int containerId) {
            this.fragmentManager = fragmentManager;
            this.containerId = containerId;
        }

        /**
         * When needClear is true, the replace is recorded under "result", so Back undoes it.
         */
        public void showResultFragment(BlockEntity blockEntity, BlockFragment voteResultFragment, boolean needClear) {
            voteResultFragment.setBlockEntity(blockEntity);
            FragmentTransaction transaction =
                    fragmentManager.beginTransaction()
                            .replace(containerId, voteResultFragment);
            if (needClear) {
                transaction.addToBackStack("result");
            }
            transaction.commit();
        }

        public void showVoteFragment(BlockEntity blockEntity, BlockFragment voteFragment) {
            voteFragment.setBlockEntity(blockEntity);
            // Pops the top back-stack entry, such as "result" or "rules", before the vote form
            // replaces the container without a back-stack entry of its own.
            fragmentManager.popBackStack();
            fragmentManager.beginTransaction()
                    .replace(containerId, voteFragment)
                    .commit();
        }

        public void showRulesFragment(RulesFragment rulesFragment) {
            fragmentManager.beginTransaction()
                    .replace(containerId, rulesFragment)
                    .addToBackStack("rules")
                    .commit();
        }

        public void showFreeVoteFragment(BlockEntity blockEntity, BlockFragment freeVoteFragment, boolean isShowed) {
            // For a fragment already on screen, only the new block is passed in and no transaction
            // runs.
            if(isShowed) {
                ((FreeVoteFragment) freeVoteFragment).setNewBlock(blockEntity);
            }else{
                freeVoteFragment.setBlockEntity(blockEntity);
                // The "free_vote" tag is what later lets exist() find this fragment for reuse.
                fragmentManager.beginTransaction()
                        .replace(containerId, freeVoteFragment, "free_vote")
                        .commit();
            }
        }

        public Fragment exist(String tag) {
            // Returns null when no fragment with that tag is in the fragment manager.
            return fragmentManager.findFragmentByTag(tag);
        }

        /**
         * Replaces the container with no tag and no back-stack entry.
         */
        public void showFreeVoteResultFragment(BlockEntity blockEntity, BlockFragment freeVoteFragment) {
            freeVoteFragment.setBlockEntity(blockEntity);
            fragmentManager.beginTransaction()
                    .replace(containerId, freeVoteFragment)
                    .commit();
        }
    }

}
