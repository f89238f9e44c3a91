/*
 * Shows a list of feature strings, each parsed as HTML into styled text in its own row. setItems
 * keeps the given list by reference and does not notify, so it must run before the adapter is
 * first asked for its count. Later changes need their own refresh call. Rows are inflated from the
 * parent's context, and the injected inflater and context are only stored.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import javax.inject.Inject;

import oneplusone.video.R;

public class FeaturesAdapter extends RecyclerView.Adapter<FeaturesAdapter.FeaturesViewHolder> {

    private Context context;
    private LayoutInflater recyclerItemsInflater;
    /**
     * Null until setItems runs; getItemCount and onBindViewHolder read it directly.
     */
    private List<String> features;

    @Inject
    public FeaturesAdapter(Context context,
                           LayoutInflater recyclerItemsInflater) {
        this.context = context;
        this.recyclerItemsInflater = recyclerItemsInflater;
    }

    @Override
    public FeaturesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subscription_feature_item, parent, false);
        return new FeaturesViewHolder(view);
    }

    public void setItems(List<String> list) {
        this.features = list;
    }

    @Override
    public void onBindViewHolder(FeaturesViewHolder holder, int position) {
        // The string is parsed again on every bind, so markup in a feature, such as bold tags,
        // shows as styled text.
        holder.featureText.setText(fromHtml(features.get(position)));
    }

    @Override
    public int getItemCount() {
        return features.size();
    }

    public class FeaturesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.subscription_feature_text) TextView featureText;

        public FeaturesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * On API 24 and later the overload that takes flags is called with legacy mode, which keeps
     * the older line spacing between block elements. Earlier versions have only the deprecated
     * one-argument call.
     */
    @SuppressWarnings("deprecation")
    private Spanned fromHtml(String html){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        else
            return Html.fromHtml(html);
    }
}
