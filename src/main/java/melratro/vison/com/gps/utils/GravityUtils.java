package melratro.vison.com.gps.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.vison.baselibrary.widgets.RockerView;

/**
 * Tilt control: the accelerometer moves the sticks. Sideways tilt moves the right stick across,
 * forward/back tilt the left stick up and down; level is the centre, a full tilt the edge.
 */
public class GravityUtils implements SensorEventListener {
    private final SensorManager sensorManager;
    private RockerView leftRocker;
    private RockerView rightRocker;

    public GravityUtils(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    /** Starts moving the sticks by the tilt when gravityOn. */
    public void startGravityControl(RockerView left, RockerView right, boolean gravityOn) {
        leftRocker = left;
        rightRocker = right;
        if (gravityOn) {
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void closeGravityControl() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // x grows as the left edge rises (tilt right), y as the top rises (tilt back).
        rightRocker.moveX(0.5f - event.values[0] / SensorManager.GRAVITY_EARTH / 2);
        leftRocker.moveY(0.5f - event.values[1] / SensorManager.GRAVITY_EARTH / 2);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
