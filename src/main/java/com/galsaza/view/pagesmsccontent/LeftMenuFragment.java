/*
 * Side-menu fragment that turns a tap on a menu entry into navigation. Most entries build a
 * content fragment and swap it into the host's R.id.vfrag container, some launch another app or an
 * activity, douban and pandora ask the service provider for a station through callbacks, and plm_
 * entries switch the current device's input. It observes DeviceSession and reposts each
 * FragmentEvent to its Handler before acting on it. The selected entry lives in selectedPosition
 * and is mirrored into MenuAdapter; it and the menu items survive recreation through the saved
 * instance state.
 */
package com.galsaza.view.pagesmsccontent;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.adapter.MenuAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.control.DeviceControl;
import com.galsaza.control.data.DataHelper;
import com.galsaza.control.service.ServiceHelper;
import com.galsaza.dlna.DoubanRequestListener;
import com.galsaza.dlna.PandoraRequestListener;
import com.galsaza.model.DeviceItem2;
import com.galsaza.model.MenuItem;
import com.galsaza.model.event.FragmentEvent;
import com.galsaza.model.event.FragmentEventType;
import com.galsaza.model.session.DeviceSession;
import com.galsaza.queue.AlarmService;
import com.galsaza.view.pagesmsccontent.albuminfo.radio.RadioMenuFragment;
import com.galsaza.view.pagesmsccontent.downloaded.DownloadedMainFragment;
import com.galsaza.view.pagesmsccontent.lightctrl.LightCtrlActivity;
import com.galsaza.view.pagesmsccontent.mymusic.download.DownloadTabFragment;
import com.galsaza.view.pagesmsccontent.mymusic.list.LocalPhoneMusicFragment;
import com.galsaza.view.pagesmsccontent.musiclist.SearchFragment;
import com.galsaza.view.pagesmsccontent.radio.RadioContentFragment;
import com.galsaza.view.pagesmsccontent.tidal.TidalHomeFragment;
import com.galsaza.view.pagesmsccontent.ttpod.TTPodMainFragment;
import com.galsaza.view.pagesmsccontent.tunein.TuneBrowseFragment;
import com.galsaza.view.pagesmsccontent.ximalaya.XimalayaMainFragment;

import java.io.Serializable;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class LeftMenuFragment extends BaseFragment implements Observer {

    /**
     * Kept across onCreateView calls so the inflated menu is reused rather than inflated again.
     */
    View rootView;
    ListView listView;
    MenuAdapter menuAdapter;
    List<MenuItem> menuItems;
    Button localSettingButton;
    TextView internetMenuText;
    Activity activity;
    ServiceHelper serviceHelper;
    private DataHelper dataHelper = null;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        Log.v("vfrag", getClass().getSimpleName() + ",onCreateView");
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_menu_content_left, null);
        } else {
            // A reused view still attached to its old container must be detached, or adding it to
            // the new container throws IllegalStateException.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        initViews();
        localSettingButton.setOnClickListener(new SettingClickListener(this));
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Items restored in onCreate are shown at once; with none, the list gets no adapter here
        // and the items are requested from DeviceSession instead.
        if (menuItems != null && menuItems.size() != 0) {
            // activity is the one stored in onAttach and must be a FragmentActivity for this cast.
            menuAdapter = new MenuAdapter((FragmentActivity) activity, menuItems);
            listView.setAdapter(menuAdapter);
            listView.setOnItemClickListener(new MenuItemClickListener(this));
            // -1 means nothing selected; a restored position is pushed into the adapter so the
            // highlight survives recreation.
            if (selectedPosition != -1) {
                menuAdapter.setSelectedPosition(selectedPosition);
                menuAdapter.notifyDataSetChanged();
            }
        } else {
            DeviceSession.getInstance().requestMenuItems();
        }
    }

    // Opens the page for the clicked menu entry, or switches the device input for the input entries
    static void onMenuItemSelected(LeftMenuFragment menuFragment, int position, MenuItem item) {
        // Branches that set fragment share the selection and navigation block below; the others
        // act on their own and leave fragment null, which sends them into the input block, where a
        // key without a plm_ prefix changes nothing. item.key must not be null, and the matches
        // are case-sensitive, so "TuneIn" and "tunein" differ.
        String key = item.key;
        Fragment fragment = null;
        if (key.equals("favorite")) {
            fragment = new FavoriteFragment();
        } else if (key.equals("music")) {
            fragment = new LocalPhoneMusicFragment();
        } else if (key.equals("search")) {
            fragment = new SearchFragment();
        } else if (key.equals("douban")) {
            // Douban yields no fragment, so it marks the selection and refreshes the pager itself
            // before showing the progress dialog and asking the service provider for a station
            // through DoubanCallback.
            menuFragment.selectedPosition = position;
            if (menuFragment.menuAdapter != null) {
                menuFragment.menuAdapter.setSelectedPosition(position);
                menuFragment.menuAdapter.notifyDataSetChanged();
            }
            menuFragment.refreshParentPager();
            menuFragment.handler.postDelayed(menuFragment.showMusicRunnable, 0L);
            String message = ((FragmentActivity) menuFragment.activity).getString(R.string.pleasewait);
            WAApplication.instance.showProgressDialog((FragmentActivity) menuFragment.activity, true, message);
            DoubanRequestListener doubanListener = new DoubanCallback(menuFragment);
            AlarmService provider = WAApplication.instance.getServiceProvider();
            // With no provider, the listener's onFailure runs directly, so the failure path is the
            // same as for a failed request.
            if (provider == null) {
                new IllegalArgumentException(" dlna service provider is null");
                doubanListener.onFailure();
            } else {
                provider.requestDouban(doubanListener);
            }
        } else if (key.equals("pandora")) {
            // Same steps as douban except that the parent pager is not refreshed; PandoraCallback
            // hides the progress dialog on either outcome.
            menuFragment.selectedPosition = position;
            if (menuFragment.menuAdapter != null) {
                menuFragment.menuAdapter.setSelectedPosition(position);
                menuFragment.menuAdapter.notifyDataSetChanged();
            }
            menuFragment.handler.postDelayed(menuFragment.showMusicRunnable, 0L);
            String message = ((FragmentActivity) menuFragment.activity).getString(R.string.pleasewait);
            WAApplication.instance.showProgressDialog((FragmentActivity) menuFragment.activity, true, message);
            PandoraRequestListener pandoraListener = new PandoraCallback(menuFragment);
            AlarmService provider = WAApplication.instance.getServiceProvider();
            if (provider == null) {
                new IllegalArgumentException(" dlna service provider is null");
                pandoraListener.onFailure();
            } else {
                provider.requestPandora(pandoraListener);
            }
        } else if (key.equals("TTPod")) {
            fragment = new TTPodMainFragment();
        } else if (key.equals("TuneIn")) {
            fragment = new TuneBrowseFragment();
        } else if (key.equals("Ximalaya")) {
            // Build.VERSION.SDK is the API level as a string; below 14 the entry does nothing,
            // e.g. on API 10 the method returns with the selection unchanged.
            if (Integer.parseInt("" + Build.VERSION.SDK) < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                return;
            }
            fragment = new XimalayaMainFragment();
        } else if (key.equals("spotify")) {
            // An attached activity is needed for the toast and for startActivity.
            if (menuFragment.getActivity() == null) {
                return;
            }
            PackageManager packageManager = WAApplication.instance.getApplicationContext().getPackageManager();
            new Intent();
            // getLaunchIntentForPackage returns null when the app is not installed or has no
            // launcher activity; then only a toast is shown.
            Intent launchIntent = packageManager.getLaunchIntentForPackage("com.spotify.music");
            if (launchIntent == null) {
                WAApplication.instance.showToast(menuFragment.getActivity(),
                        WAApplication.instance.getResources().getString(R.string.sourcemanage_spotify_001));
                return;
            }
            // Launching the other app leaves the selection as it was and, with fragment still
            // null, continues into the input block, which does nothing for this key.
            menuFragment.startActivity(launchIntent);
        } else if (key.equals("light_ctrl")) {
            // The only branch that both marks the selection and returns early; 0 as the enter
            // animation means the new activity appears without one.
            menuFragment.selectedPosition = position;
            if (menuFragment.menuAdapter != null) {
                menuFragment.menuAdapter.setSelectedPosition(position);
                menuFragment.menuAdapter.notifyDataSetChanged();
            }
            menuFragment.startActivity(new Intent(menuFragment.getActivity(), LightCtrlActivity.class));
            menuFragment.getActivity().overridePendingTransition(0, R.anim.push_down_out);
            return;
        } else if (key.equals("IHeartRadio")) {
            fragment = new RadioContentFragment();
        } else if (key.equals("Qingtingfm")) {
            fragment = new RadioMenuFragment();
        } else if (key.equals("tfcard")) {
            fragment = new DownloadTabFragment();
        } else if (key.equals("downloaded")) {
            fragment = new DownloadedMainFragment();
        } else if (key.equals("QQPlayer")) {
            PackageManager packageManager = WAApplication.instance.getApplicationContext().getPackageManager();
            new Intent();
            Intent launchIntent = packageManager.getLaunchIntentForPackage("com.tencent.qqmusic");
            if (launchIntent == null) {
                WAApplication.instance.showToast(menuFragment.getActivity(),
                        WAApplication.instance.getResources().getString(R.string.sourcemanage_qqplayer_002));
                return;
            }
            menuFragment.startActivity(launchIntent);
        } else if (key.equals("TiDal")) {
            fragment = new TidalHomeFragment();
        }

        // Shared path: highlight the entry, switch to the content page, refresh the pager, then
        // replace the content in R.id.vfrag; navigation is skipped when the host layout lacks that
        // container.
        if (fragment != null) {
            menuFragment.selectedPosition = position;
            if (menuFragment.menuAdapter != null) {
                menuFragment.menuAdapter.setSelectedPosition(position);
                menuFragment.menuAdapter.notifyDataSetChanged();
            }
            // A zero delay still defers ShowMusicTabRunnable until the current message ends, so it
            // runs after the fragment has been handed to FragmentNavigator.
            menuFragment.handler.postDelayed(menuFragment.showMusicRunnable, 0L);
            menuFragment.refreshParentPager();
            if ((FragmentActivity) menuFragment.activity != null
                    && ((FragmentActivity) menuFragment.activity).findViewById(R.id.vfrag) != null) {
                FragmentNavigator.showFragment((FragmentActivity) menuFragment.activity, R.id.vfrag, fragment, false);
            }
        } else {
            // Input keys switch the current device's play mode and store the upper-cased mode as
            // the track source, e.g. plm_line-in gives "LINE-IN", then redraw the menu.
            DeviceItem2 deviceItem = WAApplication.instance.currentDevice;
            if (deviceItem != null) {
                String mode = null;
                // plm_sperator is a divider entry, so it sets no mode.
                if (!key.equals("plm_sperator")) {
                    if (key.equals("plm_line-in")) {
                        DeviceControl.switchPlayMode(deviceItem, "line-in");
                        mode = "line-in";
                    } else if (key.equals("plm_bluetooth")) {
                        DeviceControl.switchPlayMode(deviceItem, "bluetooth");
                        mode = "bluetooth";
                    } else if (key.equals("plm_udisk")) {
                        DeviceControl.switchPlayMode(deviceItem, "udisk");
                        mode = "udisk";
                    } else if (key.equals("plm_optical")) {
                        DeviceControl.switchPlayMode(deviceItem, "optical");
                        mode = "optical";
                    }
                }
                if (mode != null && deviceItem.player != null) {
                    deviceItem.player.setTrackSource(mode.toUpperCase());
                    menuFragment.menuAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Menu-support events go to SupportMenuRunnable on the handler, a UUID change clears the
     * selection, and an internet change posts the current device's connection state to
     * InternetStateRunnable.
     */
    static void onFragmentEvent(LeftMenuFragment menuFragment, FragmentEvent event) {
        if (event.getType() == FragmentEventType.TYPE_SUPPORT_MENU) {
            if (menuFragment.handler != null) {
                menuFragment.handler.post(new SupportMenuRunnable(menuFragment, event));
            }
        } else if (event.getType() == FragmentEventType.TYPE_UUID_CHANGED) {
            if (menuFragment.menuAdapter != null) {
                // -1 is the same no-selection value the field starts with.
                menuFragment.selectedPosition = -1;
                menuFragment.menuAdapter.setSelectedPosition(menuFragment.selectedPosition);
                menuFragment.menuAdapter.notifyDataSetChanged();
            }
        } else if (event.getType() == FragmentEventType.TYPE_INTERNET_CHANGED && menuFragment.handler != null) {
            DeviceItem2 deviceItem = WAApplication.instance.currentDevice;
            if (deviceItem != null) {
                boolean connected = deviceItem.property.isInternetConnected();
                menuFragment.handler.post(new InternetStateRunnable(menuFragment, connected));
            }
        }
    }

    /**
     * Synchronized on the fragment; returns quietly when detached, otherwise the host must be a
     * MusicContentPagersActivity or the cast throws ClassCastException.
     */
    final synchronized void refreshParentPager() {
        if (getActivity() == null) {
            return;
        }
        ((MusicContentPagersActivity) getActivity()).refreshPager();
    }

    /**
     * Looks views up in rootView, so it must run after inflation; the offline notice is toggled
     * only when a current device exists and is otherwise left at its layout default.
     */
    @Override
    public final void initViews() {
        listView = (ListView) rootView.findViewById(R.id.vlist);
        localSettingButton = (Button) rootView.findViewById(R.id.vset_local);
        internetMenuText = (TextView) rootView.findViewById(R.id.vmenu_internet);
        DeviceItem2 deviceItem = WAApplication.instance.currentDevice;
        if (deviceItem != null) {
            if (deviceItem.property.isInternetConnected()) {
                internetMenuText.setVisibility(View.GONE);
            } else {
                internetMenuText.setVisibility(View.VISIBLE);
            }
        }

    }

    public final void refreshData() {

    }

    @Override
    public final void bindListeners() {

        localSettingButton.setOnClickListener(new SettingClickListener(this));
    }
    
    /**
     * The stored activity is what the static handlers cast to FragmentActivity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        Log.e("vfrag",getClass().getSimpleName() + ",onAttach" +activity);
    }

    /**
     * Index into menuItems of the highlighted entry, or -1 for none; saved and restored with the
     * instance state.
     */
    int selectedPosition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any view exists, so update can fire before onCreateView; it only posts
        // to the handler.
        DeviceSession.getInstance().addObserver(this);

        serviceHelper = new ServiceHelper();
        dataHelper = new DataHelper();
        // Created once and reused by every navigation branch through handler.postDelayed.
        showMusicRunnable = new ShowMusicTabRunnable(this);
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt("selectedItemPosition");
            // Restores what onSaveInstanceState stored; the cast to List<MenuItem> is unchecked.
            menuItems = (List<MenuItem>) savedInstanceState.getSerializable("menuItems");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("selectedItemPosition", selectedPosition);
        // The Serializable cast throws ClassCastException if the list type is not Serializable; a
        // null list is stored as null.
        outState.putSerializable("menuItems", (Serializable) menuItems);
        super.onSaveInstanceState(outState);
    }

    /**
     * Created with the fragment, so posted runnables run on the looper of the thread that
     * constructs it.
     */
    Handler handler = new Handler();

    @Override
    public void update(Observable observable, Object data) {
        // Anything but a FragmentEvent is ignored; posting moves the work from the notifying
        // thread onto the handler's thread.
        if (handler == null || !(data instanceof FragmentEvent)) {
            return;
        }
        
        handler.post(new FragmentEventRunnable(this, data));
    }

    /**
     * Stays null until onCreate assigns it.
     */
    Runnable showMusicRunnable = null;

}
