/*
 * A bet button that shows the bookmaker's logo image in its own inflated layout and reports clicks
 * as coming from the detail logo.
 */
package eu.ralravik.RalraVik_cz.view.event.summary;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.squareup.picasso.Target;

import eu.ralravik.RalraVik_cz.R;

/**
 * The bookmaker's logo; a click opens the bookmaker.
 */
public class BookmakerLogoButton extends AbstractBetButton {

    /**
     * Holds the image load target while the load runs; Picasso keeps only a weak reference.
     */
    public Target picassoTarget;
    /**
     * Found in initLayout, so it must be inflated before setImageDrawable is called.
     */
    private ImageView logo;

    public BookmakerLogoButton(Context context) {
        super(context);
    }

    public BookmakerLogoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookmakerLogoButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initLayout(LayoutInflater inflater) {
        inflater.inflate(R.layout.bookmaker_logo_button_layout, this, true);
        logo = findViewById(R.id.bookmakerLogo);
    }

    /**
     * Puts a drawable into the logo view; a null drawable clears the image, as ImageView does.
     */
    public void setImageDrawable(Drawable drawable) {
        logo.setImageDrawable(drawable);
    }

    @Override
    protected BookmakerClickOrigin getOrigin() {
        // Tags clicks as from the detail logo, unlike the betslip origins the odds buttons report.
        return BookmakerClickOrigin.ANDROID_DETAIL_LOGO;
    }
}
