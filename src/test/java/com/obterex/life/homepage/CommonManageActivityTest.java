/*
 * Checks the quick-reply phrase screens against the StandInServer rule. The manage screen loads
 * categories and phrases, and its add button opens the editor for a result. The editor sends a
 * trimmed phrase and finishes with RESULT_OK. The other two cases cover a blank phrase, which
 * sends nothing and leaves the editor open, and a stored token of "expired", after which the token
 * is emptied, the login screen is started and no categories are shown.
 */
package com.obterex.life.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldelio.odoctor.R;
import com.seldelio.odoctor.StandInServer;
import com.seldelio.stubserver.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Quick-reply phrases: the list comes from the server and a typed phrase is sent to it. */
@RunWith(RobolectricTestRunner.class)
public class CommonManageActivityTest {
    @Rule
    public StandInServer stand = new StandInServer();

    @Test
    public void phrasesLoadAndATypedPhraseIsAddedToTheSelectedCategory() {
        ActivityController<CommonManageActivity> list = Robolectric.buildActivity(CommonManageActivity.class).setup();
        CommonManageActivity activity = list.get();
        RecyclerView titles = activity.findViewById(R.id.rv_title);
        RecyclerView phrases = activity.findViewById(R.id.rv_content);
        // Only the category list is waited on; the phrase count is read straight after, so both
        // must be bound by the time the categories are.
        StandInServer.settle(() -> titles.getAdapter().getItemCount() == 2);
        assertEquals(3, phrases.getAdapter().getItemCount());

        activity.findViewById(R.id.tv_add).performClick();
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AddcommonLanguageActivity.class.getName(), next.intent.getComponent().getClassName());
        // The add button must start the editor with request code 106.
        assertEquals(106, next.requestCode);

        // The editor is built from the recorded intent, so the category the manage screen put
        // travels with it and comes back as phrasestype "1".
        ActivityController<AddcommonLanguageActivity> add = Robolectric.buildActivity(AddcommonLanguageActivity.class, next.intent).setup();
        AddcommonLanguageActivity addActivity = add.get();
        ((EditText) addActivity.findViewById(R.id.et_content)).setText("  多喝水，注意休息。 ");
        addActivity.findViewById(R.id.tv_save).performClick();
        StandInServer.settle(addActivity::isFinishing);

        // findFirst takes the single add request; its params carry the category and the content
        // without leading or trailing spaces.
        StubServer.Request sent = stand.server.requests().stream().filter(r -> r.path().equals("addCommonManage")).findFirst().get();
        assertEquals("1", sent.params().get("phrasestype"));
        assertEquals("多喝水，注意休息。", sent.params().get("content"));
        assertEquals(Activity.RESULT_OK, shadowOf(addActivity).getResultCode());
    }

    @Test
    public void aBlankPhraseIsNotSent() {
        // phrasestype is put directly, without going through a manage screen.
        Intent intent = new Intent().putExtra("phrasestype", 2);
        AddcommonLanguageActivity activity = Robolectric.buildActivity(AddcommonLanguageActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_content)).setText("   ");
        activity.findViewById(R.id.tv_save).performClick();
        // Idling runs anything the click posted, so a zero count means no request was made at all,
        // not that one is still queued.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, stand.count("addCommonManage"));
        // The editor stays open when nothing was sent.
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void anExpiredLoginClearsTheTokenAndOpensTheLoginScreen() {
        // Stored before the screen is built, so its first request already uses this token.
        com.obterex.baselibrary.utils.SPUtils.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).putToken("expired");
        CommonManageActivity activity = Robolectric.buildActivity(CommonManageActivity.class).setup().get();
        // peekNextStartedActivity looks without removing, so the getNextStartedActivity call below
        // still returns the login intent.
        StandInServer.settle(() -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent login = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.obterex.life.login_register.LoginActivity", login.getComponent().getClassName());
        // The token reads back empty through SPUtils once the login screen has been started.
        assertEquals("", com.obterex.baselibrary.utils.SPUtils.getInstance(activity).getToken());
        // The failed load leaves the category list empty.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_title)).getAdapter().getItemCount());
    }
}
