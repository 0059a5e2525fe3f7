/*
 * Hosts two child fragments in one container and shows one of them while hiding the other,
 * choosing again from the user's level and view type each time this fragment becomes visible. View
 * creation goes through a join point and closure so that PerformanceAspect wraps createView.
 * createView inflates the layout and recovers, by tag, any children restored from saved state.
 * onVisible picks the child, adds it on first use or simply shows it, and posts a home dialog
 * event while the shared static flag is still unset and the app update flag is set.
 * interceptSwitch forwards to whichever child was shown last.
 */
package com.ixrito.com.feng.privilege;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixrito.com.R;
import com.ixrito.com.app.MainActivityFN;
import com.ixrito.com.app.MainApplication;
import com.ixrito.com.feng.event.HomeDialogEvent;
import com.ixrito.com.feng.opencard.OpenCardFragment;
import com.ixrito.common.base.base.FNBaseFragment;
import com.ixrito.common.utils.UserInfoUtils;
import com.ixrito.common.utils.Util;
import com.beltebex.core.aop.PerformanceAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

public class PrivilegeRoomFragment extends FNBaseFragment {
  private static JoinPoint.StaticPart onCreateViewJoinPoint;

  static {
    ajc$preClinit();
  }

  /**
   * Static, so it is shared by every instance: once any instance sets it, onVisible in all
   * instances skips posting the dialog event.
   */
  public static volatile boolean isDialogInit = false;
  /**
   * Class names serve as transaction tags, letting checkSavedInstanceFragment find the same
   * children after the host is recreated.
   */
  private static final String TAG_OPEN_CARD = OpenCardFragment.class.getName();
  private static final String TAG_PRIVILEGE = PrivilegeHomeFragment.class.getName();
  /**
   * Null until first needed or until found in restored state; after that the instance is reused,
   * so switching back does not add a second copy.
   */
  private OpenCardFragment openCardFragment;
  private PrivilegeHomeFragment privilegeHomeFragment;
  private Fragment mShowFragment;

  @Override
  public void lazyLoad() {

  }

  private static void ajc$preClinit() {
    Factory factory=new Factory("PrivilegeRoomFragment.java",PrivilegeRoomFragment.class);
    onCreateViewJoinPoint=factory.makeSJP("method-execution",factory.makeMethodSig("1","onCreateView","com.ixrito.com.feng.privilege.PrivilegeRoomFragment","android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle","inflater:container:savedInstanceState","","android.view.View"),42);
  }

  // Runs createView through PerformanceAspect to time the view creation.
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    try {
      // The argument array here and the one passed to the closure must list inflater, container
      // and saved state in the order createView expects.
      JoinPoint joinPoint = Factory.makeJP(onCreateViewJoinPoint,this,this,new Object[]{inflater,container,savedInstanceState});
      return (View) PerformanceAspect.aspectOf().getSetContentViewTime(new PrivilegeRoomFragment$AjcClosure1(new Object[]{this,inflater,container,savedInstanceState,joinPoint}).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      // sneakyThrow rethrows whatever the aspect or createView threw, checked exceptions included,
      // without wrapping them.
      throw sneakyThrow(throwable);
    }
  }
  final View createView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState,JoinPoint joinPoint) {
    View view = inflater.inflate(R.layout.fragment_privilege_room,container,false);
    // Restoring the references here lets initFragment reuse children already attached under the
    // same tags instead of adding new ones on top of them.
    checkSavedInstanceFragment(savedInstanceState);
    return view;
  }
  @Override
  protected void onVisible() {
    super.onVisible();
    // Runs on every visibility change, so a change in level or view type since the last visit
    // switches the displayed child.
    initFragment();
    if (!isDialogInit && MainActivityFN.isAppUpdateInit) {
      isDialogInit = true;
      EventBus.getDefault().post(new HomeDialogEvent(HomeDialogEvent.PAGE_TYPE_PRIVILGE));
    }
  }

  /**
   * Open card is chosen only when the level is empty or "0" and the view type is not "B".
   * Examples: level "0" with type "A" shows OpenCardFragment; level "0" with type "B", or level
   * "3", shows PrivilegeHomeFragment.
   */
  private void initFragment() {
    boolean isOpenCardType = false;
    String level = UserInfoUtils.getLevel();
    if ((Util.isEmpty(level) || "0".equals(level))) {
      String userViewType = MainApplication.getInstance().getUserViewType();
      if ("B".equals(userViewType)) {
        isOpenCardType = false;
      }else{
        isOpenCardType = true;
      }
    }
    if (isOpenCardType) {
      if (openCardFragment == null) {
        openCardFragment = new OpenCardFragment();
      }
      showHideFragment(openCardFragment, privilegeHomeFragment,TAG_OPEN_CARD);
    } else {
      if (privilegeHomeFragment == null) {
        privilegeHomeFragment = new PrivilegeHomeFragment();
      }
      showHideFragment(privilegeHomeFragment, openCardFragment,TAG_PRIVILEGE);
    }
  }

  /**
   * The other fragment is null if it has never been created, and hiding is then skipped. Children
   * that are already added are only shown again, keeping their state; new ones are added to
   * R.id.room under fTag.
   */
  private void showHideFragment(Fragment showFragment, Fragment hideFragment,final String fTag) {
    if (showFragment == null) {
      return;
    }

    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
    if (showFragment.isAdded()) {
      if (hideFragment != null) {
        ft.hide(hideFragment);
      }
      ft.show(showFragment);
    } else {
      if (hideFragment != null) {
        ft.hide(hideFragment);
      }
      ft.add(R.id.room, showFragment,fTag);
    }
    mShowFragment = showFragment;
    // commitAllowingStateLoss avoids an exception when this runs after state has been saved, at
    // the cost that this change may be lost if the host is restored.
    ft.commitAllowingStateLoss();
  }

  private void checkSavedInstanceFragment(Bundle savedInstanceState) {
    // A fresh creation has nothing to restore, so both fields keep their current values.
    if (savedInstanceState == null) {
      return;
    }
    FragmentManager manager = getChildFragmentManager();
    openCardFragment = (OpenCardFragment) manager.findFragmentByTag(TAG_OPEN_CARD);
    privilegeHomeFragment = (PrivilegeHomeFragment) manager.findFragmentByTag(TAG_PRIVILEGE);
  }

  @Override
  public boolean interceptSwitch(int position) {
    // Before any child has been shown, mShowFragment is null and the base class decides.
    if (mShowFragment != null && mShowFragment instanceof FNBaseFragment) {
      return ((FNBaseFragment) mShowFragment).interceptSwitch(position);
    }
    return super.interceptSwitch(position);
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
