/*
 * Shows the login page: username and password fields plus a confirm button, prefilled from the
 * account AccountManager holds. Views are kept in rootView across visits, and lookups and
 * listeners are redone on each onCreateView. Confirm is handled by LoginClickListener, which
 * starts a login answered through loginCallback; on success OpenHomeTask swaps in the home page.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.event.FragmentEvent;
import com.galsaza.model.event.FragmentEventType;
import com.galsaza.model.track.BaseInfo;
import com.galsaza.model.track.TidalAccountInfo;
import com.galsaza.tidal.AccountManager;
import com.galsaza.tidal.LoginListener;
import com.galsaza.view.pagesmsccontent.BaseFragment;

import java.util.Observable;
import java.util.Observer;

public final class TidalLoginFragment extends BaseFragment implements Observer {

    EditText usernameEdit = null;
    EditText passwordEdit = null;
    Button confirmButton;

    BaseInfo account = null;

    Button backButton = null, moreButton = null;
    private TextView titleView = null;

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof FragmentEvent) {
            FragmentEventType type = FragmentEventType.TYPE_FRAGMENT_HIDE;
        }
    }

    /**
     * Made at construction, before any view exists; it keeps only this reference and reads the
     * view fields when clicked.
     */
    View.OnClickListener clickListener = new LoginClickListener(this);

    /**
     * Created with the fragment, so tasks posted by the login callbacks run on that thread.
     */
    Handler handler = new Handler();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_tidal_login, null);
        } else {
            // A reused rootView is detached from its old parent before it is returned, because a
            // view can have only one parent.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) parent.removeView(rootView);
        }
        initViews();
        bindListeners();
        return rootView;
    }

    @Override
    public void initViews() {
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.GONE);
        moreButton.setBackgroundResource(R.drawable.select_icon_menu_search);

        usernameEdit = (EditText) rootView
                .findViewById(R.id.veditname);
        passwordEdit = (EditText) rootView
                .findViewById(R.id.veditpwd);
        confirmButton = (Button) rootView
                .findViewById(R.id.vconfirm);


        String titleText = WAApplication.instance.getResources().getString(R.string.sourcemanage_tidal_001);
        String nullContentText = WAApplication.instance.getResources().getString(R.string.txt_msg_search_empty);

        titleView.setText(titleText.toUpperCase());

        // Text shown when the list is empty
        if (rootView != null) {
            View emptyView = rootView.findViewById(R.id.emtpy_textview);
            if (emptyView != null) {
                TextView emptyText = (TextView) emptyView;
                if (nullContentText != null) {
                    emptyText.setText(nullContentText);
                }
            }
        }
        // The empty view starts hidden on every pass; LoginClickListener hides it again on
        // confirm.
        showEmptyView(false);

        // The store is reloaded on every initViews, so coming back to this page shows the latest
        // saved account, including one just saved by TidalLoginCallback.
        AccountManager.load();
        account = AccountManager.getAccount();

        // Any saved account that is not a TidalAccountInfo is treated like no account, and both
        // fields are cleared.
        if (account == null || !(account instanceof TidalAccountInfo)) {
            usernameEdit.setText("");
            passwordEdit.setText("");
        } else {
            TidalAccountInfo a = (TidalAccountInfo) account;
            usernameEdit.setText(a.username);
            passwordEdit.setText(a.password);
        }
    }

    @Override
    public void bindListeners() {
        moreButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
    }

    /**
     * Receives the login answer that LoginClickListener requests, and reads usernameEdit and
     * passwordEdit when it arrives.
     */
    LoginListener loginCallback = new TidalLoginCallback(this);

    @Override
    public void onPageHidden() {

    }
}
