/*
 * Looks up SettingActivity's five view fields in its layout, wires the back button to onClick, and
 * in unbind clears the fields and the listener. Only the back button gets a listener; the other
 * four views are plain lookups. A missing or mistyped view makes the constructor throw instead of
 * leaving a field null.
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
import melratro.vison.com.gps.view.VolumeView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Holds the back view after binding so unbind can detach its listener. It is the only view in
   * this class that has one.
   */
  private View view2131230761;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the activity's decor view as the search root, so views anywhere in the window's
    // hierarchy are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.imageBgWel = Utils.findRequiredViewAsType(source, R.id.imageBg_wel, "field 'imageBgWel'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", CustomButton.class);
    view2131230761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The debounced tap calls the activity's onClick, which finishes the screen.
        target.onClick();
      }
    });
    target.tvMusic = Utils.findRequiredViewAsType(source, R.id.tv_music, "field 'tvMusic'", TextView.class);
    target.volumeView = Utils.findRequiredViewAsType(source, R.id.volume_view, "field 'volumeView'", VolumeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Guards against a second unbind. target is nulled right after this check, so the next call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBgWel = null;
    target.textView = null;
    target.btnBack = null;
    target.tvMusic = null;
    target.volumeView = null;

    view2131230761.setOnClickListener(null);
    view2131230761 = null;
  }
}
