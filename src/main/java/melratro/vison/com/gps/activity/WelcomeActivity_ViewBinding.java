/*
 * Binds WelcomeActivity's five view fields and attaches a debounced click listener to each of
 * seven views. Every listener passes the tapped view to onClick, which switches on its id. The
 * help, set and album views are looked up only for their listeners and have no field in the
 * activity. unbind clears the fields and removes all seven listeners. It can run only once; a
 * second call throws.
 */
package melratro.vison.com.gps.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vison.baselibrary.widgets.CustomButton;

import melratro.vison.com.gps.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  /**
   * One field per clickable view. Each holds its view until unbind, so the listener is removed
   * from exactly the view it was set on.
   */
  private View view2131231009;

  private View view2131230774;

  private View view2131230762;

  private View view2131230767;

  private View view2131230765;

  private View view2131230769;

  private View view2131230776;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    // The version text is both a field and a click target. Its taps feed the hidden tap counter in
    // onClick.
    view = Utils.findRequiredView(source, R.id.version_tv, "field 'versionTv' and method 'onClick'");
    target.versionTv = Utils.castView(view, R.id.version_tv, "field 'versionTv'", TextView.class);
    view2131231009 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the view so onClick can switch on its id. Every listener below does the same.
        target.onClick(v);
      }
    });
    // The background image gets no listener. The poll loop swaps its drawable when a device
    // connects.
    target.imageBg = Utils.findRequiredViewAsType(source, R.id.imageBg_wel, "field 'imageBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_wifi, "field 'btnWifi' and method 'onClick'");
    target.btnWifi = Utils.castView(view, R.id.btn_wifi, "field 'btnWifi'", CustomButton.class);
    view2131230774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_connect, "field 'btnConnect' and method 'onClick'");
    target.btnConnect = Utils.castView(view, R.id.btn_connect, "field 'btnConnect'", CustomButton.class);
    view2131230762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pve, "field 'btnPve' and method 'onClick'");
    target.btnPve = Utils.castView(view, R.id.btn_pve, "field 'btnPve'", CustomButton.class);
    view2131230767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Looked up by id only for its listener; the activity keeps no field for this button.
    view = Utils.findRequiredView(source, R.id.btn_help, "method 'onClick'");
    view2131230765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set, "method 'onClick'");
    view2131230769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_album, "method 'onClick'");
    view2131230776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // Guards against a second unbind. target is nulled on the next line, so a repeated call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionTv = null;
    target.imageBg = null;
    target.btnWifi = null;
    target.btnConnect = null;
    target.btnPve = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity.
    view2131231009.setOnClickListener(null);
    view2131231009 = null;
    view2131230774.setOnClickListener(null);
    view2131230774 = null;
    view2131230762.setOnClickListener(null);
    view2131230762 = null;
    view2131230767.setOnClickListener(null);
    view2131230767 = null;
    view2131230765.setOnClickListener(null);
    view2131230765 = null;
    view2131230769.setOnClickListener(null);
    view2131230769 = null;
    view2131230776.setOnClickListener(null);
    view2131230776 = null;
  }
}
