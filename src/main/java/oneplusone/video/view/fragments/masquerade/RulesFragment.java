/*
 * Shows a rules text in a single TextView. The text must be supplied through setRules before the
 * view is created, and it survives recreation through the saved instance state.
 */
package oneplusone.video.view.fragments.masquerade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import oneplusone.video.R;

public class RulesFragment extends Fragment {
    @BindView(R.id.tv_rules_text)
    TextView tvRules;

    private Unbinder unbinder;
    String rules;
    private static final String KEY_RULES = "rules";


    public RulesFragment(){}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only when no text has been set yet, so a value given to this instance through
        // setRules is not overwritten by saved state.
        if (savedInstanceState != null && rules == null) {
            rules = savedInstanceState.getString(KEY_RULES);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_RULES, rules);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_rules, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null rules value leaves the text view empty.
        tvRules.setText(rules);
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls tvRules before the superclass tears down the view; the null check covers
        // a view that was never created.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        super.onDestroyView();
    }

}
