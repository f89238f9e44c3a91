/*
 * Shows a subscription screen built from an ordered list of server templates and lets the user
 * pick a rate to order or change. Setup wires the pull-to-refresh control and the rate list,
 * registers this fragment as the presenter's view and requests the full info. showLoading hides
 * and clears the containers. onSubscriptionsInfoObtained rebuilds the info container from
 * "welcome" and "default" templates and fills the bound rate widgets and list from a "rates"
 * template. The rate list, the adapter's selected position, the active product id and the
 * change-rate texts are shared between that callback and the click handlers, which hand the chosen
 * rate to the hosting SubscriptionsFinalActivity.
 */
package oneplusone.video.view.fragments.subscription;

import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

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
import oneplusone.video.utils.glideUtils.GlideApp;
import oneplusone.video.view.activities.SubscriptionsFinalActivity;
import oneplusone.video.view.activities.view.SubscriptionsView;
import oneplusone.video.view.adapters.recyclerview.SubscriptionAdapter;
import oneplusone.video.view.fragments.BaseFragment;

@Layout(id = R.layout.fragment_subscription_info)
public class SubscriptionInfoFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        SubscriptionsView{

    /**
     * Holds the rate rows and the selected position, where -1 means nothing chosen; both the buy
     * button and the row listener read that position.
     */
    @Inject
    SubscriptionAdapter subscriptionAdapter;
    @Inject
    SubscriptionsPresenter subscriptionsPresenter;
    /**
     * Inflates the welcome and default template parts with a null parent, so each part is attached
     * only by the explicit addView that follows.
     */
    @Inject
    LayoutInflater layoutInflater;

    @BindView(R.id.recycler_view_subscriptions)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_subscriptions_info)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Receives one inflated view per welcome or default template, in template order; showLoading
     * empties it.
     */
    @BindView(R.id.subscriptions_info_container)
    LinearLayout subscriptionsInfoContainer;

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

    /**
     * Holds the rates block; the reply handler makes it visible only when the loaded list has at
     * least one rate.
     */
    @BindView(R.id.subscription_additional_container)
    LinearLayout subscriptionAdditionalContainer;
    @BindView(R.id.subscription_additional_title)
    TextView titleAdditionalText;
    @BindView(R.id.subscription_additional_description)
    TextView descriptionAdditionalText;

    @BindView(R.id.subscriptions_divider)
    View subscriptionsDivider;

    @BindView(R.id.subscription_no_button_text)
    TextView noButtonText;


    /**
     * Shared with the adapter by reference and refilled in place rather than reassigned, so the
     * positions the click handlers index are the ones the adapter shows.
     */
    private ArrayList<SubscriptionEntity> subscriptionEntities;
    /**
     * Product id of the first active rate in the last rates template; null before any such
     * template, and kept from an earlier load if no rate is active.
     */
    private String currentSubsId;
    /**
     * Texts from the rates template that are passed along with a change-rate request.
     */
    private String changeRateButton, changeRateTitle;

    @Override
    protected void setupInOnCreateView() {
        // The list and the refresh control are set up before the presenter gets this view and the
        // request goes out, so subscriptionEntities exists before any reply callback touches it.
        setupSwipeRefresh();
        setupRecyclerView();
        subscriptionsPresenter.setView(this);
        subscriptionsPresenter.getSubscriptionsFullInfo();
        // Orders the selected rate only; while the selection is -1, a tap does nothing.
        buyButton.setOnClickListener(v->{
            if(subscriptionAdapter.getSelectedItem() != -1 )
                ((SubscriptionsFinalActivity)getActivity()).
                        createOder(subscriptionEntities.get(subscriptionAdapter.getSelectedItem()));
        });
    }

    private void setupSwipeRefresh(){
        // The refresh spinner cycles through these three colours while it spins.
        swipeRefreshLayout.setColorSchemeResources(R.color.red,
                R.color.red_dark, R.color.black_gray);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void setupRecyclerView(){
        subscriptionEntities = new ArrayList<>();
        subscriptionAdapter.setItems(subscriptionEntities);
        subscriptionAdapter.setListener((position) -> {             //установка  слушателя
            SubscriptionEntity entityClr=subscriptionEntities.get(position); //выбранный элемент
            // For example, with row 2 selected, a tap on row 4 turns row 2 off and redraws it,
            // then marks row 4 and redraws it; a second tap on row 4 redraws it off and then on
            // again. A row with no order URL but with a change-rate URL never becomes selected and
            // goes straight to the activity with the stored title, button text and current product
            // id; a row with neither URL does nothing.
            if (entityClr.getCreateOrderUrl() != null) { //если это покупалка и таким образом является кнопкой, то
                //делаем его выбранным и состыковываем все флаги активности-неактивности
                if (subscriptionAdapter.getSelectedItem() != -1) { //если уже что-то выбрано, то...
                    subscriptionEntities.get(subscriptionAdapter.getSelectedItem()).setSelected(false); //...выкл sel для прошлого выдел. элем.
                    subscriptionAdapter.notifyItemChanged(subscriptionAdapter.getSelectedItem()); //...обновим сеойчас-он сам определит, пока ещё для прошлого.
                }
                subscriptionAdapter.setSelectedItem(position); //...установим новый элемент выбранным, обновим лист
                subscriptionEntities.get(subscriptionAdapter.getSelectedItem()).setSelected(true); //...установим новый элемент выбранным, обновим лист
                subscriptionAdapter.notifyItemChanged(subscriptionAdapter.getSelectedItem()); //...обновится сам определив уже новый
            } else if (entityClr.getChangeRateUrl() != null) { //если это переключалка и таким образом является кнопкой, то
                ((SubscriptionsFinalActivity)getActivity()).changeSubscription(entityClr, changeRateTitle, changeRateButton, currentSubsId);
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(subscriptionAdapter);
    }

    @Override
    protected void inject() {
        // Builds a screen component on the application component and fills the @Inject fields;
        // those fields stay null until this has run.
        DaggerScreenComponent
                .builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    public void onRefresh() {
        subscriptionsPresenter.getSubscriptionsFullInfo();
    }

    @Override
    public void showLoading() {
        subscriptionAdditionalContainer.setVisibility(View.GONE);
        subscriptionsInfoContainer.setVisibility(View.GONE);
        swipeRefreshLayout.post(() -> {
            swipeRefreshLayout.setRefreshing(true);
        });
        // Removes the old template parts so that a reload does not stack new welcome or default
        // views below the previous ones.
        subscriptionsInfoContainer.removeAllViews();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSubscriptionsInfoObtained(SubscriptionsInfoEntity subscriptionsInfoEntity) {
        if (subscriptionsInfoEntity.getTemplates() != null) {
            for(TemplateFull entity:subscriptionsInfoEntity.getTemplates()) {
                switch (entity.getTemplateType()) {
                    case "welcome":
                        // Welcome part: sets the header and text, shows its divider only when the
                        // flag is true, wires the back arrow to the activity's back action, then
                        // loads the logo and background images.
                        View welcomeView = layoutInflater.inflate(R.layout.subscription_info_welcome_part,
                                null);
                        ((TextView)welcomeView.findViewById(R.id.header_text)).
                                setText(entity.getTemplateData().getTitle());
                        ((TextView)welcomeView.findViewById(R.id.description_text)).
                                setText(entity.getTemplateData().getText());
                        welcomeView.findViewById(R.id.view).
                                setVisibility(entity.getTemplateData().getDivider() ? View.VISIBLE: View.GONE);
                        welcomeView.findViewById(R.id.imageViewBack).setOnClickListener(view1 -> getActivity().onBackPressed());
                        GlideApp.with(getActivity()).load(entity.getTemplateData().getLogo()).
                                into(((ImageView)welcomeView.findViewById(R.id.imageViewLogo)));
                        subscriptionsInfoContainer.addView(welcomeView);
                        // The same drawable serves as placeholder and error image, so a missing or
                        // failing background still shows it.
                        GlideApp.with(getActivity()).load(entity.getTemplateData().getBackground()).dontAnimate().dontTransform()
                                .placeholder(R.drawable.subscription_main).error(R.drawable.subscription_main).
                                into((ImageView)welcomeView.findViewById(R.id.background));
                        break;
                    case "default":
                        View defView=layoutInflater.inflate(R.layout.subscription_info_default_part, null);
                        ((TextView)defView.findViewById(R.id.title)).
                                setText(entity.getTemplateData().getTitle());
                        ((TextView)defView.findViewById(R.id.description)).
                                setText(entity.getTemplateData().getText());
                        // Only the value "dark" recolours the part; any other theme keeps the
                        // colours from the layout.
                        if(entity.getTemplateData().getTheme().equals("dark")) {
                            defView.findViewById(R.id.container).                       //если это тёмная тема, то перекрашим
                                    setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.black));
                            ((TextView)defView.findViewById(R.id.title)).
                                    setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                            ((TextView)defView.findViewById(R.id.description)).
                                    setTextColor(ContextCompat.getColor(getActivity(), R.color.gray));
                        }
                        subscriptionsInfoContainer.addView(defView);
                        // As with the welcome background, notebook is shown both while loading and
                        // when the image fails.
                        GlideApp.with(getActivity()).load(entity.getTemplateData().getImage()).dontAnimate().dontTransform()
                                .placeholder(R.drawable.notebook).error(R.drawable.notebook).
                                into((ImageView)defView.findViewById(R.id.image));
                        break;
                    case "rates":
                        // A rates template always hides the general title, description and
                        // divider, whatever its content.
                        titleText.setVisibility(View.GONE);
                        descriptionText.setVisibility(View.GONE);
                        subscriptionsDivider.setVisibility(View.GONE);
                        // The title is shown only when it is non-null and non-empty; otherwise it
                        // is hidden rather than shown blank.
                        if ((entity.getTemplateData().getTitle() != null) &&
                                (!entity.getTemplateData().getTitle().isEmpty())) {
                            titleAdditionalText.setText(entity.getTemplateData().getTitle());
                            titleAdditionalText.setVisibility(View.VISIBLE);
                        } else {
                            titleAdditionalText.setVisibility(View.GONE);
                        }
                        descriptionAdditionalText.setText(entity.getTemplateData().getText());
                        // The epilogue is rendered as HTML with a link movement method, so links
                        // inside it are tappable.
                        epilogueText.setMovementMethod(BetterLinkMovementMethod.getInstance());
                        epilogueText.setText(Html.fromHtml(entity.getTemplateData().getEpilogue()));
                        //если поле не пустое, то этой кнопке присваиваем значение
                        if ((entity.getTemplateData().getButton() != null) &&
                                (!entity.getTemplateData().getButton().isEmpty())) {
                            // The buy button is shown only when the button text is non-empty; when
                            // it is hidden, its order click cannot be reached.
                            buyText.setText(entity.getTemplateData().getButton());
                            buyButton.setVisibility(View.VISIBLE);
                        } else {
                            buyButton.setVisibility(View.GONE);
                        }
                        if ((entity.getTemplateData().getNoButton() != null) &&
                                (!entity.getTemplateData().getNoButton().isEmpty())) {
                            // The secondary text follows the same rule: shown with its text, or
                            // hidden when empty or null.
                            noButtonText.setText(entity.getTemplateData().getNoButton());
                            noButtonText.setVisibility(View.VISIBLE);
                        } else {
                            noButtonText.setVisibility(View.GONE);
                        }
                        subscriptionEntities.clear();
                        subscriptionEntities.addAll(entity.getTemplateData().getRates());
                        // A full data-set notify is used because the whole list was swapped and
                        // positions may differ from before.
                        subscriptionAdapter.notifyDataSetChanged();
                        // The first active rate wins: with rates A inactive, B active and C
                        // active, currentSubsId becomes B's product id.
                        for (SubscriptionEntity rate : subscriptionEntities) {
                            if (rate.isActive()){
                                currentSubsId=rate.getProductId();
                                break;
                            }
                        }
                        changeRateTitle = entity.getTemplateData().getChangeRateTitle();
                        changeRateButton = entity.getTemplateData().getChangeRateButton();
                        break;
                }
            }
        }
        // A zero delay defers the reveal until the current message is handled. The isAdded check
        // skips it if the fragment has left its activity in the meantime. The rates block appears
        // only if rates were loaded, so a reply with just welcome and default templates leaves it
        // hidden.
        new Handler().postDelayed(() -> {
            if (isAdded()) {
                swipeRefreshLayout.post(() -> {
                    swipeRefreshLayout.setRefreshing(false);
                });
                if(subscriptionsInfoContainer.getVisibility()!=View.VISIBLE){
                    subscriptionsInfoContainer.setVisibility(View.VISIBLE);
                }
                if(( subscriptionAdditionalContainer.getVisibility()!=View.VISIBLE) &&
                        (subscriptionEntities.size()>0)){
                    subscriptionAdditionalContainer.setVisibility(View.VISIBLE);
                }
            }
        }, 0);
    }

    @Override
    public void onErrorObtained(String error) {
        // Stops the spinner without touching container visibility, so whatever showLoading hid
        // stays hidden.
        swipeRefreshLayout.post(() -> {
            swipeRefreshLayout.setRefreshing(false);
        });
        // A null error counts as unspecified: the connectivity check chooses between a
        // server-error and a no-connection message, while a non-null error is shown as it is.
        if(error == null) {
            if (isThereInternetConnection())
                Toast.makeText(getActivity(),
                        getString(R.string.server_responce_error), Toast.LENGTH_LONG).show();
            else
                Toast.makeText(getActivity(), getString(R.string.internet_conn_error),
                        Toast.LENGTH_LONG).show();
        }else{
            Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels and then destroys the presenter; nulling the field afterwards lets a second call
        // pass the null check.
        if(subscriptionsPresenter != null) {
            subscriptionsPresenter.cancel();
            subscriptionsPresenter.destroy();
        }
        subscriptionsPresenter = null;
    }
}
