/*
 * Shows the subscription screen: a list of selectable rates plus optional info cards, built from a
 * SubscriptionsInfoEntity that SubscriptionsPresenter delivers through the SubscriptionsView
 * callbacks. setupInOnCreateView wires the buttons and the list, registers the fragment with the
 * presenter and requests the data, and pull-to-refresh repeats that request. Each result first
 * hides the optional blocks, then reveals and fills only those whose template type appears.
 * Buttons hand purchases, plan changes and navigation to the hosting SubscriptionsFinalActivity.
 * The rate list, the adapter's selected index and the change-rate strings are shared between the
 * data callback and those click handlers.
 */
package oneplusone.video.view.fragments.subscription;

import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

import javax.inject.Inject;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

import oneplusone.video.R;
import oneplusone.video.di.components.DaggerScreenComponent;
import oneplusone.video.model.entities.subscriptions.SubscriptionEntity;
import oneplusone.video.model.entities.subscriptions.SubscriptionsInfoEntity;
import oneplusone.video.model.entities.subscriptions.TemplateFull;
import oneplusone.video.presenter.SubscriptionsPresenter;
import oneplusone.video.utils.Layout;
import oneplusone.video.view.activities.SubscriptionsFinalActivity;
import oneplusone.video.view.activities.view.SubscriptionsView;
import oneplusone.video.view.adapters.recyclerview.SubscriptionAdapter;
import oneplusone.video.view.fragments.BaseFragment;

@Layout(id = R.layout.fragment_subscription)
public class SubscriptionFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, SubscriptionsView {

    @BindView(R.id.subscription_show_more)
    MaterialButton subscriptionShowMore;

    @Inject
    SubscriptionAdapter subscriptionAdapter;

    @Inject
    SubscriptionsPresenter subscriptionsPresenter;

    @BindView(R.id.recycler_view_subscriptions)
    RecyclerView recyclerView;

    @BindView(R.id.subscription_text_back_button)
    ImageView imageBack;

    @BindView(R.id.swipe_refresh_subscriptions)
    SwipeRefreshLayout swipeRefreshSubscriptions;

    @BindView(R.id.subscription_general_container)
    LinearLayout subscriptionGeneralContainer;

    @BindView(R.id.subscription_general_title)
    TextView titleText;

    @BindView(R.id.subscription_general_description)
    TextView descriptionText;


    @BindView(R.id.subscription_general_buy_button)
    MaterialCardView buyButton;

    @BindView(R.id.subscription_gen_epiloque)
    TextView epilogueText;

    @BindView(R.id.subscription_general_buy_text)
    TextView buyText;

    @BindView(R.id.subscription_no_button_text)
    TextView noButtonText;

    @BindView(R.id.ll_subscription_card)
    LinearLayout llSubscriptionCard;


    @BindView(R.id.btn_about_paramount)
    MaterialButton btnAboutParamount;

    @BindView(R.id.ll_par_sub_card)
    LinearLayout llParSubCard;

    @BindView(R.id.sub_title)
    TextView subTitle;

    @BindView(R.id.sub_description)
    TextView subDescription;

    @BindView(R.id.sub_buy_button)
    MaterialCardView subBuyBtn;

    @BindView(R.id.sub_buy_text)
    TextView subBuyText;

    @BindView(R.id.sub_paramount_no_button_text)
    TextView subParamountNoBtnText;

    @BindView(R.id.sub_price)
    TextView subPrice;

    @BindView(R.id.sub_price_text)
    TextView subPriceText;
    @BindView(R.id.tv_epiloque)
    TextView tvEpilogue;

    /**
     * Product id of the first active rate in the last "rates" template. It is passed to
     * changeSubscription, along with the two fields below, when a rate that can only be changed is
     * tapped.
     */
    private String currentSubsId;

    private String changeRateTitle;
    private String changeRateButton;

    /**
     * Backing list shared with subscriptionAdapter. Positions reported by the adapter, and its
     * selected index, are indices into this list.
     */
    private ArrayList<SubscriptionEntity> subscriptionEntities;

    @Override
    protected void setupInOnCreateView() {
        // setupRecyclerView must run first, because it creates the list that the buy button and
        // the data callback read.
        setupRecyclerView();
        setupSwipeRefresh();
        subscriptionShowMore.setOnClickListener(view -> {
            if (getActivity() != null && getActivity() instanceof SubscriptionsFinalActivity) {
                ((SubscriptionsFinalActivity)getActivity()).goToSubscriptionInfo();
            }
        });

        btnAboutParamount.setOnClickListener(view -> {
            if (getActivity() != null && getActivity() instanceof SubscriptionsFinalActivity) {
                ((SubscriptionsFinalActivity)getActivity()).goToParamountSubInfo();
            }
        });
        imageBack.setOnClickListener(view -> getActivity().onBackPressed());

        buyButton.setOnClickListener(view -> {
            // -1 is treated as no selection, so tapping buy before picking a rate does nothing.
            // Otherwise the selected rate is passed to createOder.
            if(this.subscriptionAdapter.getSelectedItem() != -1) {
                ((SubscriptionsFinalActivity) getActivity()).createOder(subscriptionEntities.get(this.subscriptionAdapter.getSelectedItem()));
            }
        });

        // The view is attached before the request so the presenter has somewhere to deliver the
        // result, the loading state or an error.
        subscriptionsPresenter.setView(this);
        subscriptionsPresenter.getSubscriptionsList();
    }

    private void setupSwipeRefresh() {
        swipeRefreshSubscriptions.setColorSchemeResources(
                R.color.red, R.color.red_dark, R.color.black_gray);
        swipeRefreshSubscriptions.setOnRefreshListener(this);
    }

    private void setupRecyclerView() {
        subscriptionEntities = new ArrayList<>();
        // The adapter gets this same instance. Later results clear and refill it in place and call
        // notifyDataSetChanged rather than handing over a new list.
        subscriptionAdapter.setItems(subscriptionEntities);


        // A tapped rate with a create-order URL becomes the selection: the old selection is
        // unflagged and redrawn, then the new one is flagged and redrawn. For example, with item 1
        // selected, tapping 3 clears 1 and marks 3. A rate with only a change-rate URL opens the
        // plan-change flow instead, and a rate with neither URL is ignored.
        subscriptionAdapter.setListener(pos -> {
            SubscriptionEntity subscriptionEntity = subscriptionEntities.get(pos);
            if (subscriptionEntity.getCreateOrderUrl() != null) {
                if (subscriptionAdapter.getSelectedItem() != -1) {
                    subscriptionEntities.get(subscriptionAdapter.getSelectedItem()).setSelected(false);
                    subscriptionAdapter.notifyItemChanged(subscriptionAdapter.getSelectedItem());
                }
                subscriptionAdapter.setSelectedItem(pos);
                subscriptionEntities.get(subscriptionAdapter.getSelectedItem()).setSelected(true);
                subscriptionAdapter.notifyItemChanged(subscriptionAdapter.getSelectedItem());
            } else if (subscriptionEntity.getChangeRateUrl() != null) {
                ((SubscriptionsFinalActivity)getActivity()).changeSubscription(subscriptionEntity, changeRateTitle, changeRateButton,currentSubsId);
            }
        });

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(subscriptionAdapter);
    }

    @Override
    protected void inject() {
        // Builds a screen component on top of the application component and fills this fragment's
        // @Inject fields, the adapter and the presenter, which setupInOnCreateView uses.
        DaggerScreenComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the initial request, and the result arrives through
        // onSubscriptionsInfoObtained as before.
        subscriptionsPresenter.getSubscriptionsList();
    }

    @Override
    public void onSubscriptionsInfoObtained(SubscriptionsInfoEntity subscriptionsInfoEntity) {
        // If templates is null, nothing is hidden or filled, but the container is still shown at
        // the end.
        if (subscriptionsInfoEntity.getTemplates() != null) {
            // All four optional blocks start hidden, so any template type missing from this
            // response stays hidden even if an earlier response showed it.
            llParSubCard.setVisibility(View.GONE);
            btnAboutParamount.setVisibility(View.GONE);
            subscriptionShowMore.setVisibility(View.GONE);
            llSubscriptionCard.setVisibility(View.GONE);
            for (TemplateFull templateFull : subscriptionsInfoEntity.getTemplates()) {
                // Template types other than the four handled here are skipped with no effect.
                switch (templateFull.getTemplateType()) {
                    case "about":
                        subscriptionShowMore.setVisibility(View.VISIBLE);
                        subscriptionShowMore.setText(templateFull.getTemplateData().getButton());
                        break;
                    case "about_paramount":
                        btnAboutParamount.setVisibility(View.VISIBLE);
                        btnAboutParamount.setText(templateFull.getTemplateData().getButton());
                        break;
                    case "rates":
                        llSubscriptionCard.setVisibility(View.VISIBLE);

                        // The title, the buy button and the no-button text are each shown only
                        // when their text is non-null and non-empty; otherwise the view is hidden.
                        if (templateFull.getTemplateData().getTitle() != null && !templateFull.getTemplateData().getTitle().isEmpty()) {
                            titleText.setText(templateFull.getTemplateData().getTitle());
                            titleText.setVisibility(View.VISIBLE);
                        } else {
                            titleText.setVisibility(View.GONE);
                        }
                        descriptionText.setText(templateFull.getTemplateData().getText());

                        // The HTML epilogue and its link handling are applied on a later pass of
                        // this thread's message queue rather than at once. The Runnable can read
                        // templateFull because the enhanced for loop makes it effectively final on
                        // each iteration.
                        new Handler().post(new Runnable() {
                            public void run() {
                                epilogueText.setText(Html.fromHtml(templateFull.getTemplateData().getEpilogue()));
                                epilogueText.setMovementMethod(BetterLinkMovementMethod.getInstance());
                                epilogueText.setFocusable(false);
                            }
                        });

                        if (templateFull.getTemplateData().getButton() != null && !templateFull.getTemplateData().getButton().isEmpty()) {
                            buyText.setText(templateFull.getTemplateData().getButton());
                            buyButton.setVisibility(View.VISIBLE);
                        } else {
                            buyButton.setVisibility(View.GONE);
                        }

                        if (templateFull.getTemplateData().getNoButton() != null && !templateFull.getTemplateData().getNoButton().isEmpty()) {
                            noButtonText.setText(templateFull.getTemplateData().getNoButton());
                            noButtonText.setVisibility(View.VISIBLE);
                        } else {
                            noButtonText.setVisibility(View.GONE);
                        }

                        // Rates are replaced in place in the list the adapter already holds, then
                        // the whole list is redrawn.
                        subscriptionEntities.clear();
                        subscriptionEntities.addAll(templateFull.getTemplateData().getRates());
                        subscriptionAdapter.notifyDataSetChanged();

                        // Takes the product id of the first active rate. If no rate is active,
                        // currentSubsId keeps its previous value.
                        for (SubscriptionEntity subscriptionEntity : subscriptionEntities) {
                            if(subscriptionEntity.isActive()) {
                                currentSubsId = subscriptionEntity.getProductId();
                                break;
                            }
                        }
                        // Stored for the list listener, which passes them to changeSubscription
                        // when a change-only rate is tapped.
                        changeRateTitle = templateFull.getTemplateData().getChangeRateTitle();
                        changeRateButton = templateFull.getTemplateData().getChangeRateButton();
                        break;

                    case "bundle_paramount":
                        llParSubCard.setVisibility(View.VISIBLE);
                        subTitle.setText(templateFull.getTemplateData().getTitle());
                        subDescription.setText(templateFull.getTemplateData().getText());
                        // The price is shown through String.valueOf, with its postfix in a
                        // separate view.
                        subPrice.setText(String.valueOf(templateFull.getTemplateData().getPrice()));
                        subPriceText.setText(templateFull.getTemplateData().getPricePostfix());
                        // The listener is replaced on every result, so the buy button uses the
                        // product id and order URL of the latest bundle template.
                        subBuyBtn.setOnClickListener(null);
                        subBuyBtn.setOnClickListener(view -> {
                            ((SubscriptionsFinalActivity) requireActivity()).createParamountOder(templateFull.getTemplateData().getProductId(), templateFull.getTemplateData().getCreateOrderUrl());
                        });
                        // Without button text, the buy button is hidden. The epilogue, if
                        // non-empty, is then shown as plain text in its place.
                        if (templateFull.getTemplateData().getButton() != null && !templateFull.getTemplateData().getButton().isEmpty()) {
                            subBuyText.setText(templateFull.getTemplateData().getButton());
                            subBuyBtn.setVisibility(View.VISIBLE);
                        } else {
                            subBuyBtn.setVisibility(View.GONE);
                            if(templateFull.getTemplateData().getEpilogue() != null && !templateFull.getTemplateData().getEpilogue().isEmpty()) {
                                subParamountNoBtnText.setVisibility(View.VISIBLE);
                                subParamountNoBtnText.setText(templateFull.getTemplateData().getEpilogue());
                            } else {
                                subParamountNoBtnText.setVisibility(View.GONE);
                            }
                        }

                        // The footer text comes from the whole response but is applied only while
                        // handling a bundle_paramount template. Without one, tvEpilogue keeps its
                        // earlier state.
                        if (subscriptionsInfoEntity.getFooterText() != null && !subscriptionsInfoEntity.getFooterText().isEmpty()) {
                            tvEpilogue.setVisibility(View.VISIBLE);
                            new Handler().post(new Runnable() {
                                public void run() {
                                    tvEpilogue.setText(Html.fromHtml(subscriptionsInfoEntity.getFooterText()));
                                    tvEpilogue.setMovementMethod(BetterLinkMovementMethod.getInstance());
                                    tvEpilogue.setFocusable(false);
                                }
                            });

                        } else {
                            tvEpilogue.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        }
        // The container becomes visible after every result, whatever templates it held.
        subscriptionGeneralContainer.setVisibility(View.VISIBLE);
    }


    @Override
    public void showLoading() {
        // The spinner change is queued on the view and runs on the UI thread.
        swipeRefreshSubscriptions.post(() -> {
            swipeRefreshSubscriptions.setRefreshing(true);
        });
    }

    @Override
    public void hideLoading() {
        swipeRefreshSubscriptions.post(() -> {
            swipeRefreshSubscriptions.setRefreshing(false);
        });
    }

    @Override
    public void onErrorObtained(String errorMessage) {
        // A null message means there is no server text. The toast then shows the server error when
        // a connection is available and the connection error otherwise; a non-null message is
        // shown as it is.
        if (errorMessage == null) {
            if (isThereInternetConnection())
                Toast.makeText(getActivity(),
                        getString(R.string.server_responce_error),
                        Toast.LENGTH_LONG).show();
            else
                Toast.makeText(getActivity(),
                        getString(R.string.internet_conn_error),
                        Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getActivity(),
                    errorMessage,
                    Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is cancelled, then destroyed, then dropped. The null check and the null
        // assignment make a second call skip these steps instead of failing on a null presenter.
        if (subscriptionsPresenter != null) {
            subscriptionsPresenter.cancel();
            subscriptionsPresenter.destroy();
        }
        subscriptionsPresenter = null;
    }
}
