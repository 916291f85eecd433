/*
 * Exercises profile editing under Robolectric against a class-wide MockWebServer. One test covers
 * the nickname dialog reached from the user's own page; the others cover an avatar picked from the
 * gallery, cropped and uploaded. The server records the bodies of picture uploads and info edits
 * in uploads. Before each test, signIn caches token t8 and user 8's profile, grants camera and
 * storage permissions, and clears the log. rejectPictures switches the upload answer between a URL
 * and a 201 without one, and each avatar test sets it before calling pickCropAndUpload.
 */
package com.renranex.roar.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.lianlwl.erpang.R;
import com.renranex.roar.result.AccessTokenResult;
import com.renranex.roar.result.UserInfoResult;
import com.renranex.roar.storage.cache.CacheStore;
import com.renranex.roar.utils.JsonUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

    private static MockWebServer server;

    /**
     * Request bodies are kept in arrival order. The server thread writes them and the test thread
     * reads them, hence the copy-on-write list.
     */
    private static final List<String> uploads = new CopyOnWriteArrayList<>();

    /**
     * Volatile because the dispatcher reads it on the server's thread, after a test has set it.
     */
    private static volatile boolean rejectPictures;

    /**
     * Uploads answer with the picture's address, or with 201 (picture rejected) while
     * rejectPictures is set.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/v1/user/upload-pic")) {
                    uploads.add(request.getBody().readUtf8());
                    // The 201 answer still has code 0 but no url; the rejected-picture test
                    // expects the page to keep no avatar and show the upload failure toast.
                    return rejectPictures ? new MockResponse().setResponseCode(201).setBody("{\"code\":0}")
                            : new MockResponse().setBody("{\"code\":0,\"url\":\"http://pics/a.jpg\"}");
                }
                if (request.getPath().startsWith("/v2/user/info-edit")) {
                    // Info edits share the same log, so the nickname test finds its body at index
                    // 0.
                    uploads.add(request.getBody().readUtf8());
                }
                return new MockResponse().setBody("{\"code\":0}");
            }
        });
        server.start();
        System.setProperty("roar.server", server.url("/").toString());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    @Before
    public void signIn() {
        AccessTokenResult token = new AccessTokenResult();
        token.setAccess_token("t8");
        CacheStore.addAccessTokenResult(token);
        // The cached user is id 8 with a nickname, sex and address, and the own-page test opens
        // exactly that id.
        CacheStore.addUserInfoResult(JsonUtil.fromJsonString("{\"code\":0,\"id\":8,\"nickname\":\"小白\",\"sex\":1,"
                + "\"address\":{\"province\":\"广东\",\"city\":\"广州\",\"area\":\"天河区\"}}", UserInfoResult.class));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        uploads.clear();
    }

    /**
     * Picks a new avatar from the gallery, crops it and waits for its upload's answer.
     */
    private static ModifyUserInfoActivity pickCropAndUpload() throws Exception {
        ModifyUserInfoActivity page = Robolectric.buildActivity(ModifyUserInfoActivity.class).setup().get();
        page.findViewById(R.id.selectAvatar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.takePhotoGallery).performClick();
        ShadowActivity shadowPage = shadowOf(page);
        // The gallery pick is started for a result, and its intent is taken back so the same
        // request can be answered below.
        Intent pick = shadowPage.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File picture = new File(page.getCacheDir(), "gallery.png");
        // Writes a real 400 by 300 PNG, so the file the page receives can be decoded for cropping.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowPage.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        Intent crop = shadowPage.getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        // The page asks the cropper for a width of 160.
        assertEquals(160, crop.getIntExtra("width", 0));
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        // Save writes the cropped image to the path in the output extra and sets RESULT_OK, and
        // both are checked before the page is told.
        cropper.findViewById(R.id.linearylayout_crop_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        assertTrue(new File(crop.getStringExtra("output")).length() > 0);

        // The crop result is delivered with no data intent, so the page has to work from its own
        // crop request.
        shadowPage.receiveResult(crop, Activity.RESULT_OK, null);
        // Waits up to about 5 s for the upload to reach the server, then 200 ms more for the
        // answer. The looper is idled last, so the page's callback runs before the test returns.
        for (int i = 0; i < 50 && uploads.isEmpty(); i++) {
            Thread.sleep(100);
        }
        Thread.sleep(200);
        shadowOf(page.getMainLooper()).idle();
        return page;
    }

    @Test
    public void ownPageOpensTheEditorWhereANicknameIsSaved() throws Exception {
        // User id 8 matches the cached profile, so this is the user's own page, which offers the
        // edit button.
        Intent own = new Intent(RuntimeEnvironment.getApplication(), MyQZoneActivity.class).putExtra(MyQZoneActivity.EXTRA_USER_ID, 8);
        MyQZoneActivity page = Robolectric.buildActivity(MyQZoneActivity.class, own).setup().get();
        page.findViewById(R.id.editData).performClick();
        ModifyUserInfoActivity editor = Robolectric.buildActivity(ModifyUserInfoActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        editor.findViewById(R.id.nameLayout).performClick();
        Dialog nick = ShadowDialog.getLatestDialog();
        ((EditText) nick.findViewById(R.id.mEditNickTv)).setText("小黑");
        nick.findViewById(R.id.nickConfirm).performClick();
        // Runs the posted work from the dialog's confirm, then waits up to about 5 s for the
        // info-edit body to be logged.
        shadowOf(editor.getMainLooper()).idle();
        for (int i = 0; i < 50 && uploads.isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertTrue(uploads.toString(), uploads.get(0).contains("\"nickname\":\"小黑\""));
    }

    @Test
    public void avatarIsCroppedAndUploaded() throws Exception {
        rejectPictures = false;
        ModifyUserInfoActivity page = pickCropAndUpload();
        assertEquals(1, uploads.size());
        // The upload is a multipart body with a part named file and the AVATAR type.
        assertTrue(uploads.get(0), uploads.get(0).contains("name=\"file\""));
        assertTrue(uploads.get(0), uploads.get(0).contains("AVATAR"));
        assertTrue(page.getHasAvatar());
        // The URL that the server returned becomes the page's avatar.
        assertEquals("http://pics/a.jpg", page.getViewModel().getAvatarUrl());
    }

    @Test
    public void rejectedPictureIsNotKept() throws Exception {
        rejectPictures = true;
        ModifyUserInfoActivity page = pickCropAndUpload();
        assertEquals(1, uploads.size());
        // A 201 leaves no avatar set and shows the upload failure string.
        assertFalse(page.getHasAvatar());
        assertEquals(page.getString(R.string.upload_pic_failure), ShadowToast.getTextOfLatestToast());
    }
}
