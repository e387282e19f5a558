/*
 * Exercises the user profile screen, opened through UserProfileRoute for a signed-in passport
 * user. setUp signs in with a nickname, grants camera and storage permissions, builds the profile
 * from the intent the route started and checks the nickname row. The tests then follow the avatar
 * flow from the source dialog through a camera or album result to the crop page and the upload,
 * the nickname editor with its limit and its empty check, and logout. Helpers pick a source from
 * the avatar dialog, write a small JPEG where a photo is expected, and check that an image view
 * holds a Glide-loaded picture.
 */
package com.iflytek.readassistant.biz.userprofile;

import com.iflytek.readassistant.FreshAppRunner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.iflytek.drip.passport.sdk.entity.PassportUser;
import com.iflytek.readassistant.TestApp;
import com.iflytek.readassistant.biz.userprofile.avatar.AvatarFiles;
import com.iflytek.readassistant.biz.userprofile.ui.HeadPictureModifyActivity;
import com.iflytek.readassistant.biz.userprofile.ui.NickNameModifyActivity;
import com.iflytek.readassistant.biz.userprofile.ui.UserProfileActivity;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.session.UserSessionAccess;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.userprofile.UserProfileRoute;
import com.iflytek.readassistant.thirdpartylogin.Accounts;
import com.iflytek.readassistant.ui.main.Home;
import com.iflytek.readassistant.ui.main.document.HomeScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(FreshAppRunner.class)
public class UserProfileTest {
    /**
     * Passport user returned by sign-in; the tests read its avatar bytes and nickname to see what
     * reached the passport.
     */
    private PassportUser user;
    private UserProfileActivity profile;

    @Before
    public void setUp() throws Exception {
        Accounts.start();
        user = Accounts.signIn("13800000010", "老听友");
        shadowOf((Application) RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Settings' user row opens the profile through its route
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ((UserProfileRoute) ModuleFactory.getModule(UserProfileRoute.class)).startUserProfileActivity(host);
        // The route only starts an activity on the host; building UserProfileActivity from that
        // same intent keeps its extras.
        Intent next = shadowOf(host).getNextStartedActivity();
        profile = Robolectric.buildActivity(UserProfileActivity.class, next).setup().get();
        assertEquals("老听友", ((TextView) profile.findViewById(R.id.ra_nick_name_setting_item_name)).getText().toString());
    }


    /**
     * Camera: the photo is cropped and uploaded to the passport, and shows on the profile and on
     * Home's 账号 row; album: the picked file opens the crop page.
     */
    @Test
    public void avatarFromCameraAndAlbum() throws Exception {
        // Opened before the avatar changes, so its account row can be checked for the new picture
        // afterwards.
        Home home = HomeScreen.open(3);
        Intent capture = pickSource("拍照");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes a real JPEG at the capture output path before the result is delivered, as a
        // camera would.
        writePhoto(new File(output.getPath()));
        shadowOf(profile).receiveResult(capture, Activity.RESULT_OK, null);
        Intent crop = shadowOf(profile).getNextStartedActivity();
        // The crop page receives the profile cache path as its filePath extra.
        assertEquals(AvatarFiles.getProfileCachePath(), crop.getStringExtra("filePath"));
        HeadPictureModifyActivity cropPage = Robolectric.buildActivity(HeadPictureModifyActivity.class, crop).setup().get();
        cropPage.findViewById(R.id.confirm_button).performClick();
        // Lets the upload's reply and the UI updates that follow run before the toast and the
        // finishing are checked.
        TestApp.idle();
        assertEquals("修改头像成功", ShadowToast.getTextOfLatestToast());
        assertTrue(cropPage.isFinishing());
        // The passport user now holds bytes that decode as an image.
        Bitmap uploaded = BitmapFactory.decodeByteArray(user.getAvatar(), 0, user.getAvatar().length);
        assertNotNull(uploaded);
        // After a successful upload, no head picture is reported as kept.
        assertFalse(AvatarFiles.hasHeadPicture());
        assertTrue(showsLoadedPicture(profile, R.id.imgview_user_profile_pic));
        assertTrue(showsLoadedPicture(home, R.id.login_setting_item_icon_imageview));

        Intent pick = pickSource("从手机相册中选择");
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.jpg");
        writePhoto(picked);
        // The album result carries the picked file as a file Uri, and its path goes straight to
        // the crop page.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals(picked.getPath(), shadowOf(profile).getNextStartedActivity().getStringExtra("filePath"));

        // Built with no intent extras, the crop page shows the parameter tip and closes itself.
        HeadPictureModifyActivity noFile = Robolectric.buildActivity(HeadPictureModifyActivity.class).setup().get();
        assertEquals("参数不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(noFile.isFinishing());
    }

    /** The nickname row: 18 characters at most, empty refused, a saved name reaches session and screen. */
    @Test
    public void nickName() throws Exception {
        profile.findViewById(R.id.layout_nick_name).performClick();
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals("老听友", next.getStringExtra("name"));
        NickNameModifyActivity page = Robolectric.buildActivity(NickNameModifyActivity.class, next).setup().get();
        EditText input = page.findViewById(R.id.edittext_nickname);
        // Twenty characters are set and eighteen kept, because the field caps its input; the
        // counter of characters left then shows 0 (18 minus 18).
        input.setText("一二三四五六七八九十一二三四五六七八九十");
        assertEquals(18, input.getText().length());
        assertEquals("0", ((TextView) page.findViewById(R.id.txtview_left_input_count)).getText().toString());
        input.setText("");
        // The field is already empty, so clearing it changes nothing, and the save that follows is
        // refused with the toast.
        page.findViewById(R.id.imgview_clear_input_btn).performClick();
        clickSave(page);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        input.setText("新名字");
        clickSave(page);
        // Runs the save's queued work, so the session, the passport user and the still-open
        // profile all show the new name.
        TestApp.idle();
        assertTrue(page.isFinishing());
        assertEquals("新名字", UserSessionAccess.getSession().getUserInfo().getNickName());
        assertEquals("新名字", user.getNickName());
        assertEquals("新名字", ((TextView) profile.findViewById(R.id.ra_nick_name_setting_item_name)).getText().toString());

        // A stored name longer than the limit opens cut to it.
        NickNameModifyActivity longName = Robolectric.buildActivity(NickNameModifyActivity.class,
                new Intent(next).putExtra("name", "一二三四五六七八九十一二三四五六七八九十")).setup().get();
        assertEquals(18, ((EditText) longName.findViewById(R.id.edittext_nickname)).getText().length());
    }

    /** Logout asks first; confirming signs out and closes the screen. */
    @Test
    public void logout() throws Exception {
        profile.findViewById(R.id.btn_logout).performClick();
        // Confirming the alert is what signs out; the idle then lets sign-out finish before the
        // session is checked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        assertTrue(UserSessionAccess.getSession().isAnonymous());
        assertTrue(profile.isFinishing());
    }

    /**
     * Opens the avatar row's dialog, clicks the option whose text equals the label and returns the
     * intent that option started, removing it from the queue.
     */
    private Intent pickSource(String label) {
        profile.findViewById(R.id.layout_user_profile_pic).performClick();
        Accounts.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shadowOf(profile).getNextStartedActivity();
    }

    /** The image view shows a picture Glide loaded, not the default avatar drawn from resources. */
    private static boolean showsLoadedPicture(Activity screen, int id) throws InterruptedException {
        // Glide waits for the view's size before loading; laying the view out and dispatching
        // pre-draw gives it one, and the idle lets the load finish.
        HomeScreen.layout(screen.getWindow().getDecorView());
        screen.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
        TestApp.idle();
        return ((ImageView) screen.findViewById(id)).getDrawable() instanceof GlideDrawable;
    }

    private static void clickSave(NickNameModifyActivity page) {
        // the title's right text "确定" is the save button
        Accounts.findText(page.getWindow().getDecorView(), "确定").performClick();
    }

    private static void writePhoto(File file) throws Exception {
        // Creates missing parent folders, so output paths in directories that do not exist yet
        // still work.
        file.getParentFile().mkdirs();
        // A 400 by 300 solid-colour bitmap saved as JPEG at quality 90 gives a decodable,
        // non-empty photo.
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
