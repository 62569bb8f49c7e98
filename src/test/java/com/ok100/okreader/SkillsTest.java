/*
 * These tests drive the app's game-companion skill and order screens under Robolectric, against a
 * local backend that holds users, skills, orders and uploaded files. Each test signs the app in
 * through AppRun, then builds whatever the screens need through helpers such as verify, companion,
 * login and order. Those helpers either send HTTP calls through call, post, get and send, or
 * change the backend's objects directly through BackendServer.store(), SkillApi and ProfileApi.
 * The test then taps through activities reached with AppRun.follow or built from the next started
 * intent, finds their pages with page and find, and polls with AppRun.until for results that
 * arrive asynchronously.
 */
package com.ok100.okreader;

import java.time.Duration;

import android.os.Looper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ok100.newoder.bean.SkillPayOderlistBean;
import com.ok100.newoder.ui.activity.MainOderActivity;
import com.ok100.newoder.ui.activity.MainOderStateActivity;
import com.ok100.newoder.ui.activity.MainOderStatePlayerActivity;
import com.ok100.newoder.ui.dialog.OderEnvaluteDialog;
import com.ok100.newoder.ui.fragment.oderFragment.MineSkillOderSateCFragment;
import com.ok100.newoder.ui.fragment.oderFragment.MineSkillOderSateDFragment;
import com.ok100.newoder.ui.fragment.pOderFragment.PMineSkillOderSateBFragment;
import com.ok100.newoder.ui.fragment.pOderFragment.PMineSkillOderSateDFragment;
import com.ok100.newoder.ui.activity.MainSkillAddActivity;
import com.ok100.newoder.ui.activity.UserSkillHomeInfoActivity;
import com.ok100.newoder.ui.fragment.pay.MineSkillPayChoseFragment;
import com.ok100.newoder.ui.fragment.pay.MineSkillPayHomeFragment;
import com.ok100.okreader.activity.PeiwanOrderActivity;
import com.ok100.okreader.activity.UserHomeInfoActivity;
import com.ok100.newoder.ui.activity.MainSkillDetailActivity;
import com.ok100.newoder.ui.fragment.mineSkillFragment.MineSkillChildDataFragment;
import com.ok100.newoder.ui.fragment.mineSkillFragment.MineSkillChildEvaluateFragment;
import com.ok100.newoder.ui.fragment.addfragment.MineSkillAddFragment;
import com.ok100.newoder.ui.fragment.addfragment.MineSkillHelpAFragment;
import com.ok100.newoder.ui.fragment.addfragment.MineSkillHelpBFragment;
import com.ok100.newoder.ui.fragment.addfragment.MineSkillHelpCFragment;
import com.ok100.newoder.ui.fragment.addfragment.MineSkillHelpDFragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ok100.newoder.ui.activity.MainSkillActivity;
import com.ok100.okreader.activity.BookMainActivity;
import com.ok100.okreader.model.remote.RemoteHelper;
import com.ok100.okreader.utils.SharePreferencesUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.backend.BackendServer;
import standin.backend.ProfileApi;
import standin.backend.SkillApi;
import standin.backend.User;

/** Game-companion skills and their orders, between the app's user and a second user. */
@RunWith(RobolectricTestRunner.class)
public class SkillsTest {
    /**
     * JUnit runs this after every test method, including failed ones, so each test starts without
     * whatever AppRun.closeAll ends.
     */
    @After
    public void closeAll() {
        AppRun.closeAll();
    }

    static {
        // The static block runs once when the class loads, so AppRun.backend() is called before
        // any test runs or any request goes to BackendServer.url.
        AppRun.backend();
    }

    /**
     * One client is shared by every setup request; send closes each response in
     * try-with-resources, so the client's connections can be reused.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    /** A verified user's skills are listed on My skills, and the switch closes one for orders. */
    @Test
    public void mySkillsListsTheSkillAndItsSwitchClosesIt() throws Exception {
        BookMainActivity main = AppRun.toMain();
        AppRun.signIn(main, "13900000391");
        String token = RemoteHelper.getToken();
        // Verification comes before the apply call, as in companion; openMySkills also relies on
        // the user being verified to get past its certify check.
        verify(token);
        int me = BackendServer.store().byAccessToken(token).id;
        call(token, "/api/game/seniority/apply", "skillId", "1", "seniorityImgUrl", "http://x/a.png", "textIntroduce", "带你上王者");
        // Approves the user's only skill directly in the backend, so My skills lists it as
        // approved without any review screen.
        SkillApi.review(SkillApi.skillsOf(me).get(0).id, true, "");

        MainSkillActivity skills = openMySkills(main).get();
        RecyclerView list = skills.findViewById(R.id.rl);
        // The adapter fills after its network load, so the row is read only once exactly one item
        // is there.
        AppRun.until(() -> list.getAdapter().getItemCount() == 1, 5000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        Switch open = row.findViewById(R.id.swich);
        assertTrue(open.isChecked());
        // The first wait checks that the switch reached the backend (openState 0), and the second
        // that the switch's own state followed.
        open.performClick();
        AppRun.until(() -> SkillApi.skillsOf(me).get(0).openState == 0, 5000);
        AppRun.until(() -> !open.isChecked(), 5000);
    }

    /**
     * From My skills, the agreement, then a game, the qualification and platform screenshots,
     * a recorded voice intro with text, and a photo; the application waits for review in My skills.
     */
    @Test
    public void applyingWithScreenshotsVoiceAndPhotoPutsTheSkillUnderReview() throws Exception {
        BookMainActivity main = AppRun.toMain();
        AppRun.signIn(main, "13810005001");
        String token = RemoteHelper.getToken();
        verify(token);
        int me = BackendServer.store().byAccessToken(token).id;
        ActivityController<MainSkillActivity> screens = openMySkills(main);
        MainSkillActivity skills = screens.get();
        // v_none shown means the list loaded empty, which is the start a first-time applicant
        // sees.
        AppRun.until(() -> skills.findViewById(R.id.v_none).getVisibility() == View.VISIBLE, 5000);

        // applyForASkill accepts the agreement dialog and returns the add activity on its game
        // page.
        MainSkillAddActivity add = applyForASkill(skills);

        // page 0: the games, under their headers
        RecyclerView games = games(add);
        // Position 1 rather than 0, because games() waits for more than one item and position 0
        // holds a header ahead of the first game.
        TextView first = games.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_name);
        assertEquals("王者荣耀", first.getText().toString());
        games.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The pager may create a page before it is shown, so the wait needs both the fragment and
        // its user-visible hint.
        AppRun.until(() -> page(add, MineSkillHelpAFragment.class) != null
                && page(add, MineSkillHelpAFragment.class).getUserVisibleHint(), 5000);

        // page 1: qualification and platform screenshots
        View a = page(add, MineSkillHelpAFragment.class).getView();
        // pick waits for the gallery intent that this tap starts, consumes it, and hands back an
        // image through the picker's listener.
        AppRun.tap(a.findViewById(R.id.photo));
        pick(add, "rank.png");
        // The upload has finished once the post bean holds a non-empty URL; null and "" both count
        // as not yet done.
        AppRun.until(() -> notEmpty(add.getSkillpostBean().getSeniorityImgUrl()), 5000);
        AppRun.tap(a.findViewById(R.id.photo_other));
        pick(add, "platform.png");
        AppRun.until(() -> notEmpty(add.getSkillpostBean().getPlatformImgUrl()), 5000);
        a.findViewById(R.id.bt_next).performClick();
        AppRun.until(() -> page(add, MineSkillHelpBFragment.class) != null
                && page(add, MineSkillHelpBFragment.class).getUserVisibleHint(), 5000);

        // page 2: a recorded voice intro and the text
        shadowOf(add.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The RECORD_AUDIO and storage grants above must come before the record tap, or the
        // recorder dialog's permission check would not pass.
        MineSkillHelpBFragment b = page(add, MineSkillHelpBFragment.class);
        b.getView().findViewById(R.id.iv_record).performClick();
        // The recorder dialog lives in page B's child manager under this tag, not in the
        // activity's manager.
        AppRun.until(() -> b.getChildFragmentManager().findFragmentByTag("dongtaiLuyinDialog") != null, 5000);
        DialogFragment recorder = (DialogFragment) b.getChildFragmentManager().findFragmentByTag("dongtaiLuyinDialog");
        // The first tap on rl_luyin starts recording, and the second tap, after the timer shows
        // 3S, stops it.
        recorder.getDialog().findViewById(R.id.rl_luyin).performClick();
        // the microphone's recording lands in the file the recorder was given
        AppRun.until(() -> b.getMMediaRecorder() != null, 5000);
        // Writes eight known bytes to the recorder's output path, so the file uploaded after the
        // stop has content; the store check further on looks for exactly this length of 8.
        Files.write(new File(shadowOf(b.getMMediaRecorder()).getOutputPath()).toPath(), new byte[]{1, 2, 3, 4, 5, 6, 7, 8});
        TextView seconds = recorder.getDialog().findViewById(R.id.tv_time);
        // the recording's timer runs on the looper's clock, which moves only as the test lets it
        AppRun.until(() -> {
            // Each poll moves the main looper on by 100 ms, so about 30 polls (3 s / 100 ms) bring
            // the timer to "3S", well inside the 8000 ms limit.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return "3S".equals(seconds.getText().toString());
        }, 8000);
        recorder.getDialog().findViewById(R.id.rl_luyin).performClick();
        // Stopping the recording uploads it; the voice URL in the post bean marks that the upload
        // is done.
        AppRun.until(() -> notEmpty(add.getSkillpostBean().getVoiceIntroduceUrl()), 5000);
        // iv_commit closes the recorder with the recording kept, before the text intro is typed on
        // page B.
        recorder.getDialog().findViewById(R.id.iv_commit).performClick();
        ((EditText) b.getView().findViewById(R.id.tv_docme)).setText("国服打野，带你上分");
        b.getView().findViewById(R.id.bt_next).performClick();
        AppRun.until(() -> page(add, MineSkillHelpCFragment.class) != null
                && page(add, MineSkillHelpCFragment.class).getUserVisibleHint(), 5000);

        // page 3: the photo, then submit
        View c = page(add, MineSkillHelpCFragment.class).getView();
        AppRun.tap(c.findViewById(R.id.photo));
        pick(add, "me.png");
        AppRun.until(() -> notEmpty(add.getSkillpostBean().getUserImgUrl()), 5000);
        // Submitting on page C creates the application; the backend is polled until the user has a
        // skill.
        c.findViewById(R.id.bt_next).performClick();
        AppRun.until(() -> !SkillApi.skillsOf(me).isEmpty(), 5000);
        AppRun.until(() -> page(add, MineSkillHelpDFragment.class) != null
                && page(add, MineSkillHelpDFragment.class).getUserVisibleHint(), 5000);
        // The last page's button ends the flow, so the add activity must be finishing straight
        // after this click.
        page(add, MineSkillHelpDFragment.class).getView().findViewById(R.id.bt_next).performClick();
        assertTrue(add.isFinishing());

        SkillApi.Seniority skill = SkillApi.skillsOf(me).get(0);
        assertEquals(1, skill.skillId);
        // applyState 0 is the not-yet-reviewed state that the list shows as 审核中 below.
        assertEquals(0, skill.applyState);
        // An eight-byte file in the store matches the bytes written to the recorder's output,
        // which proves the voice recording was uploaded.
        assertTrue(BackendServer.store().files.values().stream().anyMatch(f -> f.length == 8));
        // back on My skills, the new skill is listed as under review
        screens.pause().resume();
        RecyclerView list = skills.findViewById(R.id.rl);
        AppRun.until(() -> list.getAdapter().getItemCount() == 1, 5000);
        // Lays the list out by hand at 1080 by 2000; without a layout pass
        // findViewHolderForAdapterPosition can return null for position 0.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        TextView state = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.game_state);
        assertEquals("审核中", state.getText().toString());
    }

    /** The back icon on the qualification step goes back to the games under the first page's dark header. */
    @Test
    public void backIconFromAStepRestoresTheFirstPageHeader() throws Exception {
        BookMainActivity main = AppRun.toMain();
        AppRun.signIn(main, "13810005002");
        verify(RemoteHelper.getToken());
        MainSkillActivity skills = openMySkills(main).get();
        AppRun.until(() -> skills.findViewById(R.id.v_none).getVisibility() == View.VISIBLE, 5000);
        MainSkillAddActivity add = applyForASkill(skills);
        RecyclerView games = games(add);
        games.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppRun.until(() -> page(add, MineSkillHelpAFragment.class) != null
                && page(add, MineSkillHelpAFragment.class).getUserVisibleHint(), 5000);
        // On a step page head_bg is visible; the back icon is expected to hide it again.
        assertEquals(View.VISIBLE, add.findViewById(R.id.head_bg).getVisibility());

        // The activity's own back icon is used here, not the system back key.
        add.findViewById(R.id.iv_back).performClick();
        // MineSkillAddFragment has existed since the add activity opened, so only its visibility
        // is awaited.
        AppRun.until(() -> page(add, MineSkillAddFragment.class).getUserVisibleHint(), 5000);
        assertEquals(View.GONE, add.findViewById(R.id.head_bg).getVisibility());
        // The dark header of the first page is checked through the title's text color, parsed from
        // the same hex string.
        assertEquals(Color.parseColor("#121212"), ((TextView) add.findViewById(R.id.my_title)).getCurrentTextColor());
    }

    /** The add button, then the agreement accepted: the skill application's first page. */
    static MainSkillAddActivity applyForASkill(MainSkillActivity skills) {
        // The add button opens the agreement dialog, tagged rzDialog, rather than the add activity
        // directly.
        skills.findViewById(R.id.bt_add_skill).performClick();
        AppRun.until(() -> AppRun.fragment(skills, "rzDialog") != null, 5000);
        // The check box must be checked before tv_ok, since the activity should only start once
        // the agreement is accepted.
        DialogFragment agreement = (DialogFragment) AppRun.fragment(skills, "rzDialog");
        ((CheckBox) agreement.getDialog().findViewById(R.id.check_box)).setChecked(true);
        agreement.getDialog().findViewById(R.id.tv_ok).performClick();
        // AppRun.follow turns the intent that skills started into the running add activity.
        return (MainSkillAddActivity) AppRun.follow(skills);
    }

    /** The first page's list of games, laid out once it holds them. */
    static RecyclerView games(MainSkillAddActivity add) {
        RecyclerView games = page(add, MineSkillAddFragment.class).getView().findViewById(R.id.rl);
        // More than one item means the header and at least one game have loaded, which is what the
        // callers' position 1 needs.
        AppRun.until(() -> games.getAdapter().getItemCount() > 1, 5000);
        games.measure(0, 0);
        // 4000 px tall so that every row from the header down gets a view holder.
        games.layout(0, 0, 1080, 4000);
        return games;
    }

    /**
     * One of my skills after a customer's finished, rated order: its numbers, the review under
     * 评价, and deleting it.
     */
    @Test
    public void skillDetailShowsOrdersAndReviewsAndDeletes() throws Exception {
        BookMainActivity main = AppRun.toMain();
        AppRun.signIn(main, "13900000411");
        String token = RemoteHelper.getToken();
        // companion verifies the signed-in user and gives them an approved skill; me is that
        // user's backend id.
        int me = companion(token);
        String customer = login("13900000412");
        // 50 covers one game at the skill's price of 10, so the balance payment in order succeeds.
        BackendServer.store().byAccessToken(customer).divisionBalance = 50;
        // payValue 0 is the balance method, matching row 0 in choosePay.
        String orderNo = order(customer, me, 0);
        // The companion's complete comes before the customer's, and the comment comes last, on a
        // finished order.
        call(token, "/api/game/order/player/complete", "orderNo", orderNo);
        call(customer, "/api/game/order/customer/complete", "orderNo", orderNo);
        call(customer, "/api/game/order/comment/put", "orderNo", orderNo, "commentText", "很会带，下次还来", "commentStateId", "1");

        MainSkillActivity skills = openMySkills(main).get();
        RecyclerView list = skills.findViewById(R.id.rl);
        AppRun.until(() -> list.getAdapter().getItemCount() == 1, 5000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        MainSkillDetailActivity detail = (MainSkillDetailActivity) AppRun.follow(skills);
        TextView orders = detail.findViewById(R.id.oder_num);
        // The order count shows "1" only after the detail's data loads, so the remaining fields
        // are read after this wait.
        AppRun.until(() -> "1".equals(orders.getText().toString()), 5000);
        assertEquals("王者荣耀", ((TextView) detail.findViewById(R.id.skill_title)).getText().toString());
        assertEquals("1", ((TextView) detail.findViewById(R.id.oder_person_num)).getText().toString());
        assertEquals("10.0", ((TextView) detail.findViewById(R.id.oder_price_num)).getText().toString());

        ((RadioButton) detail.findViewById(R.id.rd_evaluate)).setChecked(true);
        AppRun.until(() -> page(detail, MineSkillChildEvaluateFragment.class) != null
                && page(detail, MineSkillChildEvaluateFragment.class).getView() != null, 5000);
        View reviews = page(detail, MineSkillChildEvaluateFragment.class).getView();
        AppRun.until(() -> "1".equals(((TextView) reviews.findViewById(R.id.tv_evaluate_num)).getText().toString()), 5000);
        // One review sent with commentStateId 1 gives the "100%" rate.
        assertEquals("100%", ((TextView) reviews.findViewById(R.id.tv_evaluate_percent)).getText().toString());
        assertEquals(1, ((RecyclerView) reviews.findViewById(R.id.rl)).getAdapter().getItemCount());

        detail.findViewById(R.id.iv_more).performClick();
        // iv_more opens a confirmation dialog tagged deleteSkill; its bt_next deletes the skill
        // and finishes the detail.
        AppRun.until(() -> AppRun.fragment(detail, "deleteSkill") != null, 5000);
        ((DialogFragment) AppRun.fragment(detail, "deleteSkill")).getDialog().findViewById(R.id.bt_next).performClick();
        AppRun.until(detail::isFinishing, 5000);
        // The backend, not just the screen, must hold no skill for the user afterwards.
        assertTrue(SkillApi.skillsOf(me).isEmpty());
    }

    /** My skill's detail rebuilt by the system (a rotation) shows its 资料 page again. */
    @Test
    public void recreatedSkillDetailShowsItsDataPage() throws Exception {
        BookMainActivity main = AppRun.toMain();
        AppRun.signIn(main, "13800000521");
        companion(RemoteHelper.getToken());
        MainSkillActivity skills = openMySkills(main).get();
        RecyclerView list = skills.findViewById(R.id.rl);
        AppRun.until(() -> list.getAdapter().getItemCount() == 1, 5000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The detail is built through a controller instead of AppRun.follow, because recreate() is
        // called on the controller.
        AppRun.until(() -> AppRun.startedNext(skills), 5000);
        ActivityController<MainSkillDetailActivity> detail = Robolectric.buildActivity(MainSkillDetailActivity.class,
                shadowOf(skills).getNextStartedActivity()).setup();
        AppRun.until(() -> page(detail.get(), MineSkillChildDataFragment.class) != null
                && page(detail.get(), MineSkillChildDataFragment.class).getView() != null, 5000);
        // recreate() destroys the detail and builds it again from saved state, as a rotation
        // would.
        detail.recreate();
        AppRun.until(() -> page(detail.get(), MineSkillChildDataFragment.class) != null
                && page(detail.get(), MineSkillChildDataFragment.class).getView() != null, 5000);
        EditText intro = page(detail.get(), MineSkillChildDataFragment.class).getView().findViewById(R.id.dec);
        // The data page shows the intro given to companion ("带你上王者") as the hint of its dec field.
        assertEquals("带你上王者", intro.getHint().toString());
        // rebuilt on the 评价 tab, its restored page and checked tab come back before the detail
        ((RadioButton) detail.get().findViewById(R.id.rd_evaluate)).setChecked(true);
        // The evaluate page must exist before the second recreate, so the rebuild starts from the
        // 评价 tab.
        AppRun.until(() -> page(detail.get(), MineSkillChildEvaluateFragment.class) != null, 5000);
        detail.recreate();
        AppRun.until(() -> page(detail.get(), MineSkillChildDataFragment.class) != null
                && page(detail.get(), MineSkillChildDataFragment.class).getView() != null, 5000);
        // The controller-built detail is finished by hand.
        detail.get().finish();
    }

    /** Makes the token's user a verified companion with an open 王者荣耀 skill (10 元 a game); returns the user id. */
    static int companion(String token) {
        // Verifies first, because the apply call below comes from a verified user in every test
        // here.
        verify(token);
        int id = BackendServer.store().byAccessToken(token).id;
        // The qualification image URL points at the backend itself, through BackendServer.url.
        call(token, "/api/game/seniority/apply", "skillId", "1", "seniorityImgUrl", BackendServer.url("/files/game1.png"),
                "textIntroduce", "带你上王者");
        // The user has one skill at this point, so get(0) is the one just applied for; it is
        // approved with an empty message.
        SkillApi.review(SkillApi.skillsOf(id).get(0).id, true, "");
        return id;
    }

    /** The customer orders one game of the companion's 王者荣耀 with the pay method; returns the order number. */
    static String order(String customer, int player, int payValue) {
        // The request body has skillId and payValue plus beanList, one entry per companion, each
        // with a playerId string and a game count.
        JsonObject body = new JsonObject();
        body.addProperty("skillId", "1");
        body.addProperty("payValue", payValue);
        com.google.gson.JsonArray beans = new com.google.gson.JsonArray();
        JsonObject bean = new JsonObject();
        bean.addProperty("playerId", String.valueOf(player));
        // Exactly one game per order, so each order costs one game's price.
        bean.addProperty("num", 1);
        beans.add(bean);
        body.add("beanList", beans);
        post(customer, "/api/game/order/putAndPay", body);
        List<SkillApi.Order> mine = SkillApi.ordersOf(BackendServer.store().byAccessToken(customer).id);
        // Takes the customer's last order, so this relies on ordersOf listing the newest order
        // last.
        return mine.get(mine.size() - 1).orderNo;
    }

    /** Another user's home page lists their skill; its page shows the game, price and voice intro. */
    @Test
    public void anotherUsersSkillPageShowsTheSkill() throws Exception {
        BookMainActivity main = AppRun.toMain();
        AppRun.signIn(main, "13900000421");
        // The second user becomes the companion, and the signed-in user only views their skill.
        int player = companion(login("13900000422"));

        // openSkillPage starts from the user's home page and returns once the price shows digits
        // only.
        UserSkillHomeInfoActivity page = openSkillPage(main, player);
        assertEquals("王者荣耀", ((TextView) page.findViewById(R.id.game_title)).getText().toString());
        // The skill page shows the price as "10", while the owner's detail shows "10.0".
        assertEquals("10", ((TextView) page.findViewById(R.id.game_price)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_pay_oder).getVisibility());
    }

    /**
     * Ordering from the skill page: two games paid from balance move the balance; an order paid
     * by Alipay ends unpaid; in My orders the open order's 立即支付 (OderPayOtherDialog) by WeChat also
     * ends unpaid, and from balance pays it.
     */
    @Test
    public void orderingPaysFromBalanceAndOtherMethodsEndUnpaid() throws Exception {
        BookMainActivity main = AppRun.toMain();
        AppRun.signIn(main, "13900000431");
        User me = BackendServer.store().byAccessToken(RemoteHelper.getToken());
        // A balance of 30 is enough for two games at 10 and, later, one more.
        me.divisionBalance = 30;
        int player = companion(login("13900000432"));
        UserSkillHomeInfoActivity page = openSkillPage(main, player);

        View home = openOrderDialog(page);
        // One tap on add makes the count 2, shown as "数量：2".
        home.findViewById(R.id.add).performClick();
        assertEquals("数量：2", ((TextView) home.findViewById(R.id.tv_num)).getText().toString());
        // choosePay must be called after the order dialog opens, since it looks the dialog up by
        // the oderDialog tag.
        choosePay(page, 0);
        home.findViewById(R.id.bt_next).performClick();
        // The order's arrival in the backend is awaited first; the dialog closes once payment
        // succeeds.
        AppRun.until(() -> SkillApi.ordersOf(me.id).size() == 1, 5000);
        AppRun.until(() -> AppRun.fragment(page, "oderDialog") == null, 5000);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, SkillApi.ordersOf(me.id).get(0).payState);
        // Two games at 10 taken from 30 leave 10.
        assertEquals(10, me.divisionBalance);

        home = openOrderDialog(page);
        // Row 1 is the second pay method; the order is made but left unpaid, and the balance is
        // unchanged.
        choosePay(page, 1);
        home.findViewById(R.id.bt_next).performClick();
        // Awaiting an order count of 2 ensures the second order exists before the failure toast is
        // read.
        AppRun.until(() -> SkillApi.ordersOf(me.id).size() == 2, 5000);
        AppRun.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // Index 1 is the second order; its orderNo finds its row in My orders.
        SkillApi.Order open = SkillApi.ordersOf(me.id).get(1);
        assertEquals(0, open.payState);
        assertEquals(10, me.divisionBalance);
        ((DialogFragment) AppRun.fragment(page, "oderDialog")).dismiss();

        // My orders: the unpaid order's 立即支付
        MainOderActivity orders = openMyOrders(main);
        RecyclerView list = orders.findViewById(R.id.rl);
        // orderRow waits for the list and finds the row by order number, not by position.
        View row = orderRow(list, open.orderNo);
        // bt_2 on an unpaid row opens the pay sheet, again under the oderDialog tag but on the
        // orders activity.
        row.findViewById(R.id.bt_2).performClick();
        AppRun.until(() -> AppRun.fragment(orders, "oderDialog") != null, 5000);
        DialogFragment pay = (DialogFragment) AppRun.fragment(orders, "oderDialog");
        View sheet = pay.getView();
        // The t3 label being filled shows the method rows have loaded and can be tapped.
        AppRun.until(() -> "微信支付".equals(((TextView) sheet.findViewById(R.id.t3)).getText().toString()), 5000);
        // fl3 is the third pay method, which ends in a failure toast and leaves payState at 0.
        sheet.findViewById(R.id.fl3).performClick();
        sheet.findViewById(R.id.bt_next).performClick();
        AppRun.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(0, open.payState);
        // fl1 is the balance row; paying the remaining order with it takes the last 10.
        sheet.findViewById(R.id.fl1).performClick();
        sheet.findViewById(R.id.bt_next).performClick();
        AppRun.until(() -> open.payState == 1, 5000);
        // 10 minus one game at 10 leaves 0.
        assertEquals(0, me.divisionBalance);
    }

    /**
     * My orders as customer: the accepted order under 正在进行, its progress page, 完成 there,
     * then the rating from the finished page.
     */
    @Test
    public void customerCompletesAndRatesTheOrderFromItsPage() throws Exception {
        BookMainActivity main = AppRun.toMain();
        AppRun.signIn(main, "13900000441");
        String token = RemoteHelper.getToken();
        int me = BackendServer.store().byAccessToken(token).id;
        // A balance of 10 is exactly one game, enough for order with payValue 0.
        BackendServer.store().byAccessToken(token).divisionBalance = 10;
        String player = login("13900000442");
        int playerId = companion(player);
        String orderNo = order(token, playerId, 0);
        // The companion's complete is sent first, so the customer's order page opens on its C
        // state with the 完成 button.
        call(player, "/api/game/order/player/complete", "orderNo", orderNo);

        MainOderActivity orders = openMyOrders(main);
        View row = orderRow(orders.findViewById(R.id.rl), orderNo);
        assertEquals("王者荣耀", ((TextView) row.findViewById(R.id.tv_game)).getText().toString());
        row.performClick();
        // Tapping the row opens the customer's order state activity, whose pager shows the page
        // for the order's state.
        MainOderStateActivity state = (MainOderStateActivity) AppRun.follow(orders);
        AppRun.until(() -> page(state, MineSkillOderSateCFragment.class) != null
                && page(state, MineSkillOderSateCFragment.class).getView() != null, 5000);
        page(state, MineSkillOderSateCFragment.class).getView().findViewById(R.id.complete).performClick();
        // payState 3 is the finished state in the backend; the screen then moves to its D page.
        AppRun.until(() -> SkillApi.ordersOf(me).get(0).payState == 3, 5000);
        AppRun.until(() -> page(state, MineSkillOderSateDFragment.class) != null
                && page(state, MineSkillOderSateDFragment.class).getView() != null, 5000);

        View done = page(state, MineSkillOderSateDFragment.class).getView();
        // The finished page shows the order number, which confirms it belongs to this order.
        assertEquals(orderNo, ((TextView) done.findViewById(R.id.tv_oder)).getText().toString());
        done.findViewById(R.id.envalute).performClick();
        // envaluteDialog looks for the rating dialog in several fragment managers and returns null
        // until its view exists.
        AppRun.until(() -> envaluteDialog(state) != null, 5000);
        View rate = envaluteDialog(state).getView();
        ((RadioButton) rate.findViewById(R.id.check1)).setChecked(true);
        ((EditText) rate.findViewById(R.id.et)).setText("准时上线，带飞");
        rate.findViewById(R.id.bt_next).performClick();
        // The rating reaches the backend when the companion's skill comment count becomes 1; the
        // check goes through the public API.
        AppRun.until(() -> call(player, "/api/game/seniority/user/detail/comment", "seniorityId",
                String.valueOf(SkillApi.skillsOf(playerId).get(0).id)).getAsJsonObject("data").get("commentCount").getAsInt() == 1, 5000);
    }

    /**
     * The companion's orders (wallet → 陪玩订单): the paid order waits for them; 接单 on its page
     * starts it; after the customer completes and rates it, the companion's page shows it done.
     */
    @Test
    public void companionAcceptsAndSeesTheOrderDone() throws Exception {
        BookMainActivity main = AppRun.toMain();
        AppRun.signIn(main, "13810005011");
        String token = RemoteHelper.getToken();
        int me = companion(token);
        String customer = login("13810005012");
        User buyer = BackendServer.store().byAccessToken(customer);
        // 10 pays exactly one game for the order below.
        buyer.divisionBalance = 10;
        String orderNo = order(customer, me, 0);

        // ll_coin opens the wallet, from which the companion's order list is reached.
        tapMine(main, R.id.ll_coin);
        Activity wallet = AppRun.follow(main);
        View entry = wallet.findViewById(R.id.peiwan_pay_cash_detail);
        // The companion order entry appears only after the wallet loads, so it is tapped once
        // visible.
        AppRun.until(() -> entry.getVisibility() == View.VISIBLE, 5000);
        entry.performClick();
        // This screen is built through a controller so it can be paused and resumed later to
        // reload its list.
        ActivityController<PeiwanOrderActivity> screen = Robolectric.buildActivity(PeiwanOrderActivity.class,
                shadowOf(wallet).getNextStartedActivity()).setup();
        PeiwanOrderActivity mine = screen.get();
        RecyclerView list = mine.findViewById(R.id.recycleview);
        AppRun.until(() -> list.getAdapter().getItemCount() == 1, 5000);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The row shows the customer's user name from the backend.
        assertEquals(buyer.userName, ((TextView) row.findViewById(R.id.name_other)).getText().toString());
        row.performClick();
        MainOderStatePlayerActivity state = (MainOderStatePlayerActivity) AppRun.follow(mine);
        AppRun.until(() -> page(state, PMineSkillOderSateBFragment.class) != null
                && page(state, PMineSkillOderSateBFragment.class).getView() != null, 5000);
        page(state, PMineSkillOderSateBFragment.class).getView().findViewById(R.id.accept_oder).performClick();
        // payState 2 marks the order as accepted by the companion.
        AppRun.until(() -> SkillApi.ordersOf(buyer.id).get(0).payState == 2, 5000);

        call(customer, "/api/game/order/customer/complete", "orderNo", orderNo);
        call(customer, "/api/game/order/comment/put", "orderNo", orderNo, "commentText", "好评", "commentStateId", "1");
        // After the customer completes and rates the order, the companion's backend balance must
        // be 9 for the 10 game.
        assertEquals(9, BackendServer.store().byAccessToken(token).divisionBalance);
        // back on the list, the order shows as done and opens on its finished page
        state.finish();
        screen.pause().resume();
        // The list is laid out again on every poll, because its reload replaces the rows and their
        // holders.
        AppRun.until(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 2000);
            return "已完成".equals(((TextView) list.findViewHolderForAdapterPosition(0).itemView
                    .findViewById(R.id.tv_state)).getText().toString());
        }, 5000);
        // A finished order opens the companion's state page on its D page.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        MainOderStatePlayerActivity again = (MainOderStatePlayerActivity) AppRun.follow(mine);
        AppRun.until(() -> page(again, PMineSkillOderSateDFragment.class) != null
                && page(again, PMineSkillOderSateDFragment.class).getView() != null, 5000);
        View done = page(again, PMineSkillOderSateDFragment.class).getView();
        assertEquals(orderNo, ((TextView) done.findViewById(R.id.tv_oder)).getText().toString());
    }

    /**
     * The rating dialog can be shown from the activity or from one of its pages, so it is searched
     * for in several places.
     */
    private static DialogFragment envaluteDialog(FragmentActivity activity) {
        // First, by the envalute tag in the activity's own fragment manager.
        Fragment f = AppRun.fragment(activity, "envalute");
        if (f == null) {
            // Then by the same tag in each added fragment's child manager; if several match, the
            // last one wins.
            for (Fragment child : activity.getSupportFragmentManager().getFragments()) {
                // getChildFragmentManager throws on a fragment that is not attached, so isAdded is
                // checked first.
                if (child.isAdded() && child.getChildFragmentManager().findFragmentByTag("envalute") != null) {
                    f = child.getChildFragmentManager().findFragmentByTag("envalute");
                }
            }
        }
        if (f == null) {
            // Finally, any OderEnvaluteDialog among the children's child fragments, whatever its
            // tag.
            for (Fragment child : activity.getSupportFragmentManager().getFragments()) {
                for (Fragment g : child.isAdded() ? child.getChildFragmentManager().getFragments() : java.util.Collections.<Fragment>emptyList()) {
                    if (g instanceof OderEnvaluteDialog) {
                        f = g;
                    }
                }
            }
        }
        // A found dialog with no view yet counts as not found, so callers can poll on it and then
        // use getView() safely.
        return f == null || f.getView() == null ? null : (DialogFragment) f;
    }

    /** The skill page of a user, reached from their home page (opened as a room's user card opens it). */
    private static UserSkillHomeInfoActivity openSkillPage(BookMainActivity main, int userId) {
        // The home page is opened by an explicit intent with the user id as a string extra.
        Intent intent = new Intent(main, UserHomeInfoActivity.class);
        intent.putExtra("userId", String.valueOf(userId));
        main.startActivity(intent);
        Activity home = AppRun.follow(main);
        RecyclerView skills = home.findViewById(R.id.skill_rl);
        // Exactly one skill is expected on the home page, since companion gives a user a single
        // skill.
        AppRun.until(() -> skills.getAdapter().getItemCount() == 1, 5000);
        skills.measure(0, 0);
        skills.layout(0, 0, 1080, 600);
        skills.findViewHolderForAdapterPosition(0).itemView.performClick();
        UserSkillHomeInfoActivity page = (UserSkillHomeInfoActivity) AppRun.follow(home);
        TextView price = page.findViewById(R.id.game_price);
        // The price holds only digits once the skill page has loaded, so "10" passes and an empty
        // or placeholder text does not.
        AppRun.until(() -> price.getText().toString().matches("\\d+"), 5000);
        return page;
    }

    /** 下单 on the skill page; returns the order page of the dialog. */
    private static View openOrderDialog(UserSkillHomeInfoActivity page) {
        page.findViewById(R.id.rl_pay_oder).performClick();
        // The dialog and its home page are created in steps, so the wait needs both the dialog and
        // its MineSkillPayHomeFragment child.
        AppRun.until(() -> AppRun.fragment(page, "oderDialog") != null
                && page(((DialogFragment) AppRun.fragment(page, "oderDialog")), MineSkillPayHomeFragment.class) != null, 5000);
        return page(((DialogFragment) AppRun.fragment(page, "oderDialog")), MineSkillPayHomeFragment.class).getView();
    }

    /** On the order dialog: 支付方式, the method's row (0 balance, 1 Alipay, 2 WeChat), then back to the order. */
    private static void choosePay(UserSkillHomeInfoActivity page, int method) {
        // The order dialog must already be open, or this cast gets null and the next line fails.
        DialogFragment dialog = (DialogFragment) AppRun.fragment(page, "oderDialog");
        page(dialog, MineSkillPayHomeFragment.class).getView().findViewById(R.id.ll_chose).performClick();
        AppRun.until(() -> page(dialog, MineSkillPayChoseFragment.class) != null
                && page(dialog, MineSkillPayChoseFragment.class).getView() != null, 5000);
        View chose = page(dialog, MineSkillPayChoseFragment.class).getView();
        // The third row's label being filled shows the method rows are ready to tap.
        AppRun.until(() -> "微信支付".equals(((TextView) chose.findViewById(R.id.t3)).getText().toString()), 5000);
        // Maps 0, 1 and 2 to the fl1, fl2 and fl3 rows; any other value throws
        // ArrayIndexOutOfBoundsException.
        chose.findViewById(new int[]{R.id.fl1, R.id.fl2, R.id.fl3}[method]).performClick();
        chose.findViewById(R.id.bt_next).performClick();
        // bt_next returns to the order page, which the caller taps bt_next on next.
        AppRun.until(() -> page(dialog, MineSkillPayHomeFragment.class) != null
                && page(dialog, MineSkillPayHomeFragment.class).getView() != null, 5000);
    }

    /** MyFragment's 我的订单 entry. */
    private static MainOderActivity openMyOrders(BookMainActivity main) {
        // rl_start_oder is the My orders entry on the 我的 tab.
        tapMine(main, R.id.rl_start_oder);
        return (MainOderActivity) AppRun.follow(main);
    }

    /** The row of the order in an order list, once it is there. */
    private static View orderRow(RecyclerView list, String orderNo) {
        // Waits for any rows at all; the wanted order's row is then looked for in the adapter's
        // data.
        AppRun.until(() -> list.getAdapter().getItemCount() > 0, 5000);
        list.measure(0, 0);
        // 6000 px tall so every row gets a view holder before the lookup.
        list.layout(0, 0, 1080, 6000);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            Object o = adapter.getData().get(i);
            if (o instanceof SkillPayOderlistBean.DataBean.BeanBean
                    && orderNo.equals(((SkillPayOderlistBean.DataBean.BeanBean) o).getOrderNo())) {
                // The adapter's data index does not count header rows, so the header count is
                // added to get the list position.
                return list.findViewHolderForAdapterPosition(i + adapter.getHeaderLayoutCount()).itemView;
            }
        }
        // An order missing from the loaded list fails the test here, rather than by a null view
        // later.
        throw new AssertionError("no row for " + orderNo);
    }

    /**
     * On the 我的 tab, once it shows the signed-in user, taps the entry (a second after sign-in's
     * last tap: the tab drops taps that come faster by the wall clock).
     */
    private static void tapMine(BookMainActivity main, int entry) {
        main.findViewById(R.id.radiobutton_5).performClick();
        // The tab's fragment is created after the radio tap, so its view is awaited first.
        AppRun.until(() -> main.myFragment.getView() != null, 5000);
        TextView name = main.myFragment.getView().findViewById(R.id.tv_name);
        // The name shows the 熊猫 prefix once the signed-in profile has loaded into the tab.
        AppRun.until(() -> name.getText().toString().startsWith("熊猫"), 5000);
        // 1100 ms on the wall clock is just over the one-second gap the tab needs between taps;
        // the looper clock does not count here.
        long calm = System.currentTimeMillis() + 1100;
        AppRun.until(() -> System.currentTimeMillis() > calm, 5000);
        AppRun.tap(main.myFragment.getView().findViewById(entry));
    }

    private static boolean notEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    /** The page of the pager that is of the given class, or null before it is made. */
    private static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        // Searches the activity's top-level manager, where the pager's pages are found.
        return find(activity.getSupportFragmentManager(), type);
    }

    /** The child fragment of the dialog that is of the given class, or null. */
    private static <T extends Fragment> T page(DialogFragment dialog, Class<T> type) {
        // A dialog keeps its pages in its child manager, so this overload searches there.
        return find(dialog.getChildFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        // Returns the first fragment of the type in the manager's list, or null when there is
        // none.
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The gallery the app opened hands back one picked image (a PNG file on the device). */
    private static void pick(Activity from, String name) throws Exception {
        // Waits for the gallery start and consumes that intent, so a later startedNext check sees
        // only newer starts.
        AppRun.until(() -> AppRun.startedNext(from), 5000);
        shadowOf(from).getNextStartedActivity();
        // The image is written to the activity's cache directory under the given name, which is
        // then uploaded.
        File file = new File(from.getCacheDir(), name);
        Files.write(file.toPath(), java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="));
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setRealPath(file.getAbsolutePath());
        // The name must contain a dot; without one, indexOf gives -1 and substring throws.
        media.setFileName(name.substring(0, name.indexOf('.')));
        media.setMimeType("image/png");
        // Calls the picker's static result listener as the gallery would, with a single picked
        // item.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
    }

    /** MyFragment's 我的技能 entry (the certify check passes for a verified user). */
    private static ActivityController<MainSkillActivity> openMySkills(BookMainActivity main) {
        tapMine(main, R.id.rl_main_skill);
        // The My skills intent is turned into an activity through a controller, so callers can
        // pause and resume it.
        AppRun.until(() -> AppRun.startedNext(main), 5000);
        return Robolectric.buildActivity(MainSkillActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    /** Real-name verification of the token's user through the backend's endpoints (its face check passed). */
    private static void verify(String token) {
        // The backend answers with a certifId, which both the pass call and the query below use.
        JsonObject r = call(token, "/api/identity/getCertifyId", "cert_name", "张三", "cert_no", "11010119900101123X");
        String id = r.getAsJsonObject("data").get("certifId").getAsString();
        // Marks the backend's face check as passed, so the query that follows completes the
        // verification.
        ProfileApi.passCertify(id);
        get(token, "/api/identity/getQuery?certifyId=" + id);
    }

    /** Signs a second user in through the backend's endpoints; returns the access token. */
    static String login(String phone) {
        // Requests an SMS code, which the backend records; lastSmsCode reads it back for the login
        // call.
        call(null, "/api/public/mobile/getMsgCode", "mobile", phone);
        JsonObject r = call(null, "/api/login/userLoginByMobile", "mobile", phone, "code", BackendServer.lastSmsCode(phone));
        return r.getAsJsonObject("data").get("accessToken").getAsString();
    }

    /**
     * kv holds key, value pairs in order, all sent as JSON strings; an odd count throws on the
     * missing value.
     */
    static JsonObject call(String token, String path, String... kv) {
        JsonObject body = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            body.addProperty(kv[i], kv[i + 1]);
        }
        return post(token, path, body);
    }

    private static JsonObject post(String token, String path, JsonObject body) {
        // The body is posted as JSON; a null token sends the request without the token header.
        return send(token, new Request.Builder().url(BackendServer.url(path))
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())));
    }

    private static JsonObject get(String token, String path) {
        // The builder's default method is GET, so nothing else needs to be set.
        return send(token, new Request.Builder().url(BackendServer.url(path)));
    }

    private static JsonObject send(String token, Request.Builder b) {
        // The backend reads the user from the token header; login and code requests pass null and
        // send none.
        if (token != null) {
            b.header("token", token);
        }
        try (Response r = HTTP.newCall(b.build()).execute()) {
            JsonObject o = new JsonParser().parse(r.body().string()).getAsJsonObject();
            // Any errno other than 0 fails the test, with the whole response body as the message.
            assertEquals(o.toString(), 0, o.get("errno").getAsInt());
            return o;
        } catch (java.io.IOException e) {
            // An I/O failure is rethrown unchecked, so helpers used in lambdas and setup need no
            // throws clause.
            throw new IllegalStateException(e);
        }
    }
}
