/*
 * Builds older screens under Robolectric and checks one rule each. A charge amount of 5.5 is
 * rejected with a toast, and the first-recharge button shows its label. The push switches follow
 * the stored settings, and an unchanged time pick keeps the stored string. Two emotion indexes map
 * to named emoji. Tests that build model-backed screens first register those model classes through
 * the shared helper.
 */
package com.rensano.android;

import android.app.Dialog;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.android.frame.VLApplication;
import com.galnotec.live.app.LastToast;
import com.galnotec.live.expressing.EmojiResourceUtils;
import com.rensano.android.app.Xiu8BaiduModel;
import com.rensano.android.app.Xiu8UmengModel;
import com.rensano.android.charge.ChargeActivity;
import com.rensano.android.event.FirstRechargeActivity;
import com.rensano.android.setting.push.PushSettingActivity;
import com.rensano.android.setting.push.PushSettingUtils;
import com.rensano.android.setting.push.PushTimeSettingActivity;
import com.rensano.android.user.UserModel;
import com.rensano.android.utils.DrawableResourceUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The older version's screens that no route of the program opens: charge, first recharge, push settings; its emotions. */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {
    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    /** The older screens' models, as the older application registers them. */
    private static void models(Class<?>... types) {
        for (Class<?> type : types) {
            VLApplication.getInstance().getModelManager().registerModel(type);
        }
    }

    @Test
    public void chargeAsksForANumberWhenTheAmountIsNoWholeNumber() {
        // This test registers main.event.ActivityListModel, while the first-recharge test
        // registers event.ActivityListModel. The fully qualified names keep the two same-named
        // classes apart.
        models(UserModel.class, com.rensano.android.main.event.ActivityListModel.class, Xiu8UmengModel.class, Xiu8BaiduModel.class);
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        ((EditText) charge.findViewById(R.id.charge_amount_edt)).setText("5.5");
        // 5.5 is not a whole number, so confirm must stop and show the amount-format toast, which
        // is read back through LastToast.
        charge.findViewById(R.id.charge_amount_confirm_btn).performClick();
        assertEquals("金额格式错误", LastToast.text());
    }

    @Test
    public void firstRechargeOpensWithItsTitleBar() {
        models(UserModel.class, com.rensano.android.event.ActivityListModel.class);
        FirstRechargeActivity screen = Robolectric.buildActivity(FirstRechargeActivity.class).setup().get();
        assertEquals("领取大礼包", ((Button) screen.findViewById(R.id.recharge_button)).getText().toString());
    }

    @Test
    public void pushSettingsShowTheStoredSwitches() {
        // Only the sound setting is saved, as closed, so its switch must be off. Vibrate is never
        // saved here and is expected on.
        PushSettingUtils.saveSoundClosed(RuntimeEnvironment.getApplication(), true);
        PushSettingActivity push = Robolectric.buildActivity(PushSettingActivity.class).setup().get();
        assertFalse(((CompoundButton) push.findViewById(R.id.push_sound_switch)).isChecked());
        assertTrue(((CompoundButton) push.findViewById(R.id.push_vibrate_switch)).isChecked());
    }

    @Test
    public void aTimeConfirmedUnchangedKeepsTheStoredRange() {
        // The stored value packs four two-digit fields separated by slashes. Confirming the picker
        // unchanged must write back exactly this string.
        PushSettingUtils.saveTimeString(RuntimeEnvironment.getApplication(), "08/30/22/15");
        PushTimeSettingActivity time = Robolectric.buildActivity(PushTimeSettingActivity.class).setup().get();
        time.findViewById(R.id.start_time_row).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.confirm).performClick();
        assertEquals("08/30/22/15", PushSettingUtils.getTimeString(time));
    }

    @Test
    public void emotionsZeroAndFortyThreeAreTheirOwnPictures() {
        // Index 0 must give the drawable of a two-character emoji name and index 43 that of a
        // one-character name, both looked up through EmojiResourceUtils.
        assertEquals(EmojiResourceUtils.getTwoCharEmojiResId("傲慢"), DrawableResourceUtils.getEmotion(0));
        assertEquals(EmojiResourceUtils.getOneCharEmojiResId("吓"), DrawableResourceUtils.getEmotion(43));
    }
}
