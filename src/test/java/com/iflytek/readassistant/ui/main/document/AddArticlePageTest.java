/*
 * Drives the add-article page on Home's tab 2. Each entry is tapped and the intent it starts is
 * checked. The photo and album entries are followed through their permission request, the picker
 * result and the picture-editing screen. Permissions go through a fragment tagged
 * permission_request. Its result callback is called by hand with a denial, and then the permission
 * is granted on the application shadow so the next tap goes through.
 */
package com.iflytek.readassistant.ui.main.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.iflytek.readassistant.FreshAppRunner;
import com.iflytek.readassistant.TestApp;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.biz.ocr.ui.camera.OCRCameraActivity;
import com.iflytek.readassistant.biz.ocr.ui.camera.OCRPicModifyActivity;
import com.iflytek.readassistant.ui.browser.BrowserData;
import com.iflytek.readassistant.ui.copy.CopyReadSettingActivity;
import com.iflytek.readassistant.ui.history.ReadHistoryActivity;
import com.iflytek.readassistant.ui.main.Home;
import com.iflytek.readassistant.biz.search.ui.SearchWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Home tab 2, page "添加文章": its entries. */
@RunWith(FreshAppRunner.class)
public class AddArticlePageTest {


    /**
     * Names the started screen by class name, or by action when the intent has no component.
     */
    private static String opened() {
        Intent intent = ListenListTest.next();
        return intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        Home home = HomeScreen.open(2);
        View page = ListenListTest.page(home, 0);
        page.findViewById(R.id.add_article_copy_read_set_btn).performClick();
        assertEquals(CopyReadSettingActivity.class.getName(), opened());
        page.findViewById(R.id.add_article_copy_read_more_btn).performClick();
        Intent more = ListenListTest.next();
        // The more entry opens the browser on a fixed help-page URL.
        assertEquals("http://static.example/copyread/index.html",
                ((BrowserData) more.getSerializableExtra("EXTRA_BROWSER_DATA")).getUrl());
        page.findViewById(R.id.add_article_web_input_part).performClick();
        assertEquals(SearchWebActivity.class.getName(), opened());
        // Only the URL's ending is checked, since its host comes from the test server.
        HomeScreen.click(page, "科技早知道");
        Intent site = ListenListTest.next();
        assertTrue(((BrowserData) site.getSerializableExtra("EXTRA_BROWSER_DATA")).getUrl().endsWith("/article/10001.html"));
        // The history button belongs to Home, not to the page; with nothing played yet, the
        // history screen shows its empty-state text.
        home.findViewById(R.id.document_history_btn).performClick();
        Intent history = ListenListTest.next();
        assertEquals(ReadHistoryActivity.class.getName(), history.getComponent().getClassName());
        Activity historyScreen = Robolectric.buildActivity(ReadHistoryActivity.class, history).setup().get();
        TestApp.idle();
        assertTrue(HomeScreen.texts(historyScreen.getWindow().getDecorView()).contains("暂无最近播报记录"));
    }

    @Test
    public void photoNeedsCameraPermissionAndReadsThePhoto() throws Exception {
        Home home = HomeScreen.open(2);
        View page = ListenListTest.page(home, 0);
        page.findViewById(R.id.add_article_photo_btn).performClick();
        TestApp.idle();
        // The request fragment is found by tag; calling its result with request code 1 and DENIED
        // plays the user's refusal and produces the toast.
        Fragment request = home.getFragmentManager().findFragmentByTag("permission_request");
        request.onRequestPermissionsResult(1, new String[] {Manifest.permission.CAMERA},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("未获取到拍照权限", ShadowToast.getTextOfLatestToast());

        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        page.findViewById(R.id.add_article_photo_btn).performClick();
        TestApp.idle();
        Intent camera = ListenListTest.next();
        assertEquals(OCRCameraActivity.class.getName(), camera.getComponent().getClassName());
        OCRCameraActivity cameraScreen = Robolectric.buildActivity(OCRCameraActivity.class, camera).setup().get();
        // The camera screen starts an image-capture intent for a result; the test answers with a
        // 200x100 bitmap in the data extra.
        Intent capture = shadowOf(cameraScreen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        shadowOf(cameraScreen).receiveResult(capture, Activity.RESULT_OK, photo);
        Intent modify = ListenListTest.next();
        assertEquals(OCRPicModifyActivity.class.getName(), modify.getComponent().getClassName());
        OCRPicModifyActivity modifyScreen = Robolectric.buildActivity(OCRPicModifyActivity.class, modify).setup().get();
        HomeScreen.layout(modifyScreen.getWindow().getDecorView());
        HomeScreen.click(modifyScreen.getWindow().getDecorView(), "识别");
        // the recogniser is a stand-in that reads no text
        assertEquals("未识别到文字", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void albumNeedsStoragePermissionAndOpensThePicture() throws Exception {
        Home home = HomeScreen.open(2);
        View page = ListenListTest.page(home, 0);
        page.findViewById(R.id.add_article_album_btn).performClick();
        TestApp.idle();
        // The same denial path as the camera, here for storage, with its own toast.
        home.getFragmentManager().findFragmentByTag("permission_request").onRequestPermissionsResult(1,
                new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("未获取到打开系统相册权限", ShadowToast.getTextOfLatestToast());

        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.findViewById(R.id.add_article_album_btn).performClick();
        TestApp.idle();
        // The album pick is started for a result from Home itself, so it is read from Home's
        // shadow.
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/DCIM/a.jpg")));
        TestApp.idle();
        Intent modify = ListenListTest.next();
        assertEquals(OCRPicModifyActivity.class.getName(), modify.getComponent().getClassName());
        assertEquals("/sdcard/DCIM/a.jpg", modify.getStringExtra("filePath"));
    }
}
