// Stands in for the phone's equalizer effect: Robolectric's own answers no band level that nothing has set, where a
// phone's reports its five bands (-15..+15 dB, flat at first) and moves them to a preset's levels when one is used.
package host;

import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

@Implements(Equalizer.class)
public class DeviceEqualizer extends ShadowEqualizer {
    static final int PARAM_LEVEL_RANGE = 1;
    static final int PARAM_BAND_LEVEL = 2;
    static final int PARAM_CURRENT_PRESET = 6;

    /** The band levels (millibels) of the presets a phone's default equalizer has: Normal, Classical, Dance, Flat, Folk, Heavy Metal, Hip Hop, Jazz, Pop, Rock. */
    public static final short[][] PRESETS = {
            {300, 0, 0, 0, 300}, {500, 300, -200, 400, 400}, {600, 0, 200, 400, 100}, {0, 0, 0, 0, 0},
            {300, 0, 0, 200, -100}, {400, 100, 900, 300, 0}, {500, 300, 0, 100, 300}, {400, 200, -200, 200, 500},
            {-100, 200, 500, 100, -200}, {500, 300, -100, 300, 500}};

    @Override
    protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer key) {
        key.order(ByteOrder.nativeOrder());
        if (key.getInt(0) == PARAM_LEVEL_RANGE) {
            return Optional.of(ByteBuffer.wrap(AudioEffect.concatArrays(
                    AudioEffect.shortToByteArray((short) -1500), AudioEffect.shortToByteArray((short) 1500))));
        }
        if (key.getInt(0) == PARAM_BAND_LEVEL) return Optional.of(ByteBuffer.wrap(AudioEffect.shortToByteArray((short) 0)));
        return super.getDefaultParameter(key);
    }

    @Override
    protected int native_setParameter(int keySize, byte[] key, int valueSize, byte[] value) {
        if (ByteBuffer.wrap(key).order(ByteOrder.nativeOrder()).getInt() == PARAM_CURRENT_PRESET) {
            short[] levels = PRESETS[ByteBuffer.wrap(value).order(ByteOrder.nativeOrder()).getShort()];
            for (int band = 0; band < levels.length; band++) {
                super.native_setParameter(8, AudioEffect.concatArrays(AudioEffect.intToByteArray(PARAM_BAND_LEVEL),
                        AudioEffect.intToByteArray(band)), 2, AudioEffect.shortToByteArray(levels[band]));
            }
        }
        return super.native_setParameter(keySize, key, valueSize, value);
    }
}
