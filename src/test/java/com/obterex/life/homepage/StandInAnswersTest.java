/*
 * Drives three screens under Robolectric against the StandInServer rule and checks that what they
 * show and what they send follow the input: a questionnaire row's own record id, the typed search
 * keyword, and the text encoded in a QR picture. Each test builds an activity and calls
 * StandInServer.settle with the state it expects, such as an adapter count or a finishing screen,
 * before asserting anything. It then reads the laid-out rows through shown and filters
 * stand.server.requests() by path to check one parameter. questionsOfRow taps a row and reads the
 * screen that row opens, reusing shown for the question titles.
 */
package com.obterex.life.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obterex.life.base.MainActivity;
import com.obterex.life.prescribe.UsageDosageActivity;
import com.obterex.life.questionNaire.QuestionNaireDetailActivity;
import com.obterex.life.questionNaire.QuestionNaireEditActivity;
import com.obterex.life.questionNaire.QuestionNaireManageActivity;
import com.seldelio.odoctor.R;
import com.seldelio.odoctor.StandInServer;
import com.xys.libzxing.zxing.activity.CaptureActivity;
import com.xys.libzxing.zxing.encoding.EncodingUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * What the stand-ins answer follows what the screens ask: the record a row names, the typed search
 * text, and the QR picture the scanner is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class StandInAnswersTest {
    /**
     * JUnit creates a new test instance for each test method, so each test gets its own
     * StandInServer rule and its own recorded requests.
     */
    @Rule
    public StandInServer stand = new StandInServer();

    @Test
    public void twoQuestionnairesOfTheListOpenTheirOwnQuestions() {
        QuestionNaireManageActivity list = Robolectric.buildActivity(QuestionNaireManageActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycleView);
        // The titles are read only once the adapter holds both questionnaires; reading earlier
        // could find an empty or partial list.
        StandInServer.settle(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("用药依从性随访问卷", "患者满意度调查"), shown(rows, R.id.tv_title));

        // Row 0 must open QuestionNaireDetailActivity, and questionsOfRow asserts that class
        // before reading any titles.
        assertEquals(Arrays.asList("最近一周是否按时服药？", "漏服的原因有哪些？", "服药后有哪些不适？"), questionsOfRow(list, rows, 0, QuestionNaireDetailActivity.class));
        // Row 1 opens a different class, QuestionNaireEditActivity, yet its question list sits
        // under the same view id and is read the same way.
        assertEquals(Arrays.asList("您对本次问诊的总体评价", "医生回复是否及时？", "您还有哪些意见或建议？"), questionsOfRow(list, rows, 1, QuestionNaireEditActivity.class));
        // Both screens ask the same path, so the ids 91 then 92, in tap order, show that each row
        // passed its own record id and not a shared one.
        assertEquals(Arrays.asList("91", "92"), stand.server.requests().stream()
                .filter(r -> r.path().equals("randomQuestionnaireWebDetailStateTemplate"))
                .map(r -> r.params().get("id")).collect(java.util.stream.Collectors.toList()));
    }

    @Test
    public void aSearchShowsOnlyTheMatchingRoutes() {
        // As TemplateEdit2Activity opens the route picker.
        Intent intent = new Intent().putExtra("hospitalId", "1").putExtra("pageType", 1).putExtra("itemIndex", 0);
        // The intent is built before the activity so its extras are present when setup runs.
        UsageDosageActivity activity = Robolectric.buildActivity(UsageDosageActivity.class, intent).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // The unfiltered grid holds 5 routes; waiting for them keeps that first load from being
        // mistaken for the search result.
        StandInServer.settle(() -> grid.getAdapter().getItemCount() == 5);

        EditText search = activity.findViewById(R.id.et_search);
        search.setText("静脉");
        // IME_ACTION_SEARCH is what the keyboard's search key sends; the text is set first so the
        // handler finds it already typed.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The count falls from 5 to 2 once the filtered answer arrives.
        StandInServer.settle(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("静脉滴注", "静脉注射"), shown(grid, R.id.textview));
        // reduce((a, b) -> b) keeps the last getDoctorPrescriptRoute request, because the first
        // one was the unfiltered load made at setup.
        assertEquals("静脉", stand.server.requests().stream().filter(r -> r.path().equals("getDoctorPrescriptRoute"))
                .reduce((a, b) -> b).get().params().get("keyword"));
    }

    @Test
    public void aScannedQrPictureLogsInWithItsText() throws Exception {
        // The picture is written before MainActivity starts, so it is in place under
        // CaptureActivity.PICTURE in the files directory when the scanner opens.
        Application app = RuntimeEnvironment.getApplication();
        Bitmap qr = EncodingUtils.createQRCode("scan-login-8f3a21", 300, 300, null);
        try (FileOutputStream out = new FileOutputStream(new File(app.getFilesDir(), CaptureActivity.PICTURE))) {
            // PNG at quality 100 is lossless, so the saved picture keeps every module of the 300
            // by 300 code.
            qr.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // the home tab's scan icon: camera allowed, the scanner opens for a result handed on to ScanLoginActivity
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_secan).performClick();
        // peekNextStartedActivityForResult leaves the started intent in place, so the next line
        // can still take it.
        StandInServer.settle(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        // The scanner is built from the very intent MainActivity started, so it is the same
        // request that later comes back as a result.
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        // The scanner has finished with RESULT_OK straight after setup, with no camera frame, so
        // its result comes from the saved picture.
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        // Passing the original request intent lets MainActivity match the result to its scan
        // request; only then does it start ScanLoginActivity.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ScanLoginActivity.class.getName(), next.getComponent().getClassName());
        ScanLoginActivity login = Robolectric.buildActivity(ScanLoginActivity.class, next).setup().get();

        // Confirming sends the login request, and the test settles until the screen finishes,
        // after the reply is handled.
        login.findViewById(R.id.tv_sure).performClick();
        StandInServer.settle(login::isFinishing);
        // The scanId sent must equal the text encoded in the picture, which ties the decoded QR
        // content to the login request.
        assertEquals("scan-login-8f3a21", stand.server.requests().stream()
                .filter(r -> r.path().equals("appscanRecivelogin")).findFirst().get().params().get("scanId"));
        assertEquals("登录成功", StandInServer.toast());
    }

    /** Taps the row and gives the question titles the screen it opens (the platform's detail, the doctor's own editor) shows. */
    private static List<String> questionsOfRow(Activity list, RecyclerView rows, int row, Class<? extends Activity> opened) {
        // getChildAt(row) counts laid-out children, which match adapter positions here because
        // shown has already laid the list out unscrolled.
        rows.getChildAt(row).findViewById(R.id.root_view).performClick();
        // getNextStartedActivity removes the intent it returns, so each tap's screen is read once
        // and a second call sees the next tap.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(opened.getName(), next.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(opened, next).setup().get();
        RecyclerView questions = detail.findViewById(R.id.recycleView);
        // Any count above zero is enough here, since the exact titles are compared by the caller.
        StandInServer.settle(() -> questions.getAdapter().getItemCount() > 0);
        return shown(questions, R.id.tv_title);
    }

    /** The text of view textId in each row the list lays out. */
    private static List<String> shown(RecyclerView list, int textId) {
        // An exact 1080 by 4000 size lays the list out with room for every row the tests expect;
        // rows outside the height would have no child view and would be left out of the result.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        // The loop reads child views, not adapter data, so only rows that were laid out are
        // returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }
}
