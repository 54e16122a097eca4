/*
 * Connects ControlActivity's view fields and click handler to a layout. The constructor looks up
 * each required id under a root view, casts it and stores it in the activity's package-private
 * fields. For clickable views it also attaches a DebouncingOnClickListener that forwards to
 * OnClick, and keeps the view in one of the view7f fields. unbind later detaches those listeners
 * and nulls every field it set, and it can run once per binding.
 */
package melratro.vison.com.gps.activity;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vison.baselibrary.widgets.CustomButton;
import com.vison.baselibrary.widgets.RockerView;
import com.vison.baselibrary.widgets.TrackView;

import melratro.vison.com.gps.R;

public class ControlActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind clears it and treats null as a sign that the bindings were
     * already released.
     */
    private ControlActivity target;

    private View view7f0800ea;
    private View view7f080122;
    private View view7f0800bf;
    private View view7f08006f;
    private View view7f080073;
    private View view7f080039;
    private View view7f08002b;
    private View view7f08009d;
    private View view7f08001f;
    private View view7f080076;
    private View view7f080075;
    private View view7f080033;
    private View view7f080034;

    /**
     * Uses the window's decor view as the lookup root, so every bound id must be present in the
     * activity's content view.
     */
    public ControlActivity_ViewBinding(ControlActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The findRequired lookups fail with an exception if an id is missing or the view has another
     * type, instead of leaving a null field. The description strings name the field or method in
     * that error.
     */
    public ControlActivity_ViewBinding(final ControlActivity target, View source) {
        this.target = target;

        View view;
        target.leftRocker = Utils.findRequiredViewAsType(source, R.id.rocker_left, "field 'leftRocker'", RockerView.class);
        target.rightRocker = Utils.findRequiredViewAsType(source, R.id.rocker_right, "field 'rightRocker'", RockerView.class);
        target.imageBg = Utils.findRequiredViewAsType(source, R.id.imageBg, "field 'imageBg'", ImageView.class);
        // One lookup serves two bindings: the same view becomes the speedBtn field and receives
        // the click listener.
        view = Utils.findRequiredView(source, R.id.speed, "field 'speedBtn' and method 'OnClick'");
        target.speedBtn = Utils.castView(view, R.id.speed, "field 'speedBtn'", CustomButton.class);
        view7f0800ea = view;
        // A debouncing listener can drop a second click that arrives before it re-enables itself,
        // so a quick double tap on a toggle such as control or recording reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.video, "field 'videoBtn' and method 'OnClick'");
        target.videoBtn = Utils.castView(view, R.id.video, "field 'videoBtn'", CustomButton.class);
        view7f080122 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reverse, "field 'revBtn' and method 'OnClick'");
        target.revBtn = Utils.castView(view, R.id.reverse, "field 'revBtn'", CustomButton.class);
        view7f0800bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fly_line, "field 'flyLine' and method 'OnClick'");
        target.flyLine = Utils.castView(view, R.id.fly_line, "field 'flyLine'", CustomButton.class);
        view7f08006f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Display-only views are bound with findRequiredViewAsType, which looks up and casts in
        // one step and needs no listener or extra view field.
        target.videoTimeButton = Utils.findRequiredViewAsType(source, R.id.video_time_button, "field 'videoTimeButton'", Chronometer.class);
        target.middleLayout = Utils.findRequiredViewAsType(source, R.id.layout_middle, "field 'middleLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.gravity, "field 'gravityBtn' and method 'OnClick'");
        target.gravityBtn = Utils.castView(view, R.id.gravity, "field 'gravityBtn'", CustomButton.class);
        view7f080073 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.camera, "field 'photoBtn' and method 'OnClick'");
        target.photoBtn = Utils.castView(view, R.id.camera, "field 'photoBtn'", CustomButton.class);
        view7f080039 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.trackView = Utils.findRequiredViewAsType(source, R.id.trackView, "field 'trackView'", TrackView.class);
        view = Utils.findRequiredView(source, R.id.btn_control, "field 'onOffBtn' and method 'OnClick'");
        target.onOffBtn = Utils.castView(view, R.id.btn_control, "field 'onOffBtn'", CustomButton.class);
        view7f08002b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mode_one, "field 'modeOne' and method 'OnClick'");
        target.modeOne = Utils.castView(view, R.id.mode_one, "field 'modeOne'", CustomButton.class);
        view7f08009d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.ivAim = Utils.findRequiredViewAsType(source, R.id.iv_aim, "field 'ivAim'", ImageView.class);
        // The back, hold and trim buttons have no activity field, only a listener. Their
        // description names just the method, and only the view7f field keeps the view so unbind
        // can reach it.
        view = Utils.findRequiredView(source, R.id.back, "method 'OnClick'");
        view7f08001f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.hold_up, "method 'OnClick'");
        view7f080076 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.hold_down, "method 'OnClick'");
        view7f080075 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_trim_left, "method 'OnClick'");
        view7f080033 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_trim_right, "method 'OnClick'");
        view7f080034 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    /**
     * target is read and cleared first, so a second unbind sees null and throws instead of
     * touching cleared fields.
     */
    @Override
    public void unbind() {
        ControlActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor filled, so the activity stops referring to the
        // layout's views once the binding ends.
        target.leftRocker = null;
        target.rightRocker = null;
        target.imageBg = null;
        target.speedBtn = null;
        target.videoBtn = null;
        target.revBtn = null;
        target.flyLine = null;
        target.videoTimeButton = null;
        target.middleLayout = null;
        target.gravityBtn = null;
        target.photoBtn = null;
        target.trackView = null;
        target.onOffBtn = null;
        target.modeOne = null;
        target.ivAim = null;

        // Each listener captures target, so leaving it attached would keep forwarding clicks to
        // the activity. It is removed before the view reference is dropped.
        view7f0800ea.setOnClickListener(null);
        view7f0800ea = null;
        view7f080122.setOnClickListener(null);
        view7f080122 = null;
        view7f0800bf.setOnClickListener(null);
        view7f0800bf = null;
        view7f08006f.setOnClickListener(null);
        view7f08006f = null;
        view7f080073.setOnClickListener(null);
        view7f080073 = null;
        view7f080039.setOnClickListener(null);
        view7f080039 = null;
        view7f08002b.setOnClickListener(null);
        view7f08002b = null;
        view7f08009d.setOnClickListener(null);
        view7f08009d = null;
        view7f08001f.setOnClickListener(null);
        view7f08001f = null;
        view7f080076.setOnClickListener(null);
        view7f080076 = null;
        view7f080075.setOnClickListener(null);
        view7f080075 = null;
        view7f080033.setOnClickListener(null);
        view7f080033 = null;
        view7f080034.setOnClickListener(null);
        view7f080034 = null;
    }
}
