/*
 * Holds the clicked adapter, view and join point, and when run is called it passes them to
 * HomeGoodsAdapter.handleItemClick and returns null.
 */
package com.ixrito.com.feng.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeGoodsAdapter$AjcClosure1 extends AroundClosure {
  public HomeGoodsAdapter$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    HomeGoodsAdapter.handleItemClick((HomeGoodsAdapter)state[0], (View)state[1],
        (JoinPoint)state[2]);
    return null;
  }
}
