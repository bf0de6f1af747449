/*
 * Shares a screenshot of a detail screen through the system share chooser. If the detail view
 * contains an ad banner, share hides it, waits for the resulting layout pass, takes the screenshot
 * and then shows the banner again; without a banner it takes the screenshot at once. The
 * screenshot is written as a JPEG to a fixed file and exposed through a FileProvider URI. It is
 * sent with the subject and text from shareInfo, and the share is tracked in analytics with the
 * sport set by setShareSportId.
 */
package eu.ralravik.RalraVik_cz.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;

import androidx.core.content.FileProvider;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.analytics.Analytics;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.utils.FileUtils;
import eu.ralravik.RalraVik_cz.utils.ScreenshotCreator;
import eu.ralravik.RalraVik_cz.utils.ViewHelper;
import eu.ralravik.RalraVik_cz.utils.filesystem.ImageFileCreator;

import java.io.File;

public class ShareIconView extends ImageButton implements eu.ralravik.javalib.mvp.actionbar.view.icon.ShareIconView {
    private ShareInfo shareInfo;
    private int shareSportId;
    private ViewGroup detailViewParent;

    public ShareIconView(Context context) {
        super(context);
    }

    public ShareIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public void setShareSportId(int shareSportId) {
        this.shareSportId = shareSportId;
    }

    public void setDetailViewParent(ViewGroup detailViewParent){
        this.detailViewParent = detailViewParent;
    }

    /**
     * Does nothing until setShareInfo has been called; setDetailViewParent must also have been
     * called, since the detail view is searched without a null check.
     */
    public void share(final Activity activity) {
        if (shareInfo == null) {
            return;
        }

        final View detailViewParent = this.detailViewParent;

        final View bannerView = detailViewParent.findViewById(R.id.advert_zone_mopub);
        if (bannerView != null) {
            ViewGroup parent = (ViewGroup) bannerView.getParent();

            // The listener is registered before the banner is hidden so that it catches the layout
            // pass caused by GONE. It removes itself so later layouts take no more screenshots,
            // and it posts the capture so the capture runs after the layout has been applied.
            parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewHelper.removeOnGlobalLayoutListener((ViewGroup) bannerView.getParent(), this);
                    bannerView.post(new Runnable() {
                        @Override
                        public void run() {
                            takeScreenshotAndShare(activity, detailViewParent);
                            // The banner is restored only after the capture, so it never appears
                            // in the shared image.
                            bannerView.setVisibility(View.VISIBLE);
                        }
                    });
                }
            });

            if (bannerView != null) {
                bannerView.setVisibility(View.GONE);
            }
        } else {
            takeScreenshotAndShare(activity, detailViewParent);
        }
    }

    private void takeScreenshotAndShare(Activity activity, View detailViewParent) {
        // The sport is used for the logo header and for analytics, so shareSportId must match a
        // known sport.
        Sport sport = Sports.getById(shareSportId);

        ScreenshotCreator screenshotCreator = new ScreenshotCreator(getContext(), detailViewParent);
        Bitmap screenshotBitmap = screenshotCreator.createScreenshotWithLogoHeader(sport);

        ImageFileCreator imageFileCreator = new ImageFileCreator();
        // Every share writes the same file name, so each new screenshot replaces the previous one.
        File screenshotFile = getFileForScreenshot();
        // 85 is the JPEG quality passed to ImageFileCreator.
        imageFileCreator.createJPEGImageFile(screenshotFile, screenshotBitmap, 85);

        Bundle extras = new Bundle();
        if (shareInfo != null) {
            extras.putString(Intent.EXTRA_SUBJECT, shareInfo.getSubject());
            extras.putString(Intent.EXTRA_TEXT, shareInfo.getText());
        }
        final String ID = getContext().getPackageName();
        // FileProvider looks up the provider by this authority, so it must equal the authority
        // declared for the app's FileProvider, which is the package name plus ".fileprovider".
        String provider = ID + ".fileprovider";

        Uri screenshotFileUri = FileProvider.getUriForFile(getContext(), provider, screenshotFile);
        Intent sendIntent = imageFileCreator.getSendIntentForImageFile(screenshotFileUri, extras);
        activity.startActivity(Intent.createChooser(sendIntent, Translate.get("TRANS_PORTABLE_SHARE_LABEL")));

        Analytics.getInstance().trackShare(shareInfo.getAnalyticsShareType(), sport.getId());
    }

    private File getFileForScreenshot() {
        // mkdirs creates the folder on first use and leaves an existing one as it is.
        String screenshotFolder = FileUtils.getFilesRootDirectory() + "/screenshot";
        File screenshotFolderFile = new File(screenshotFolder);
        screenshotFolderFile.mkdirs();

        return new File(screenshotFolderFile, "screenshot.jpg");
    }
}
