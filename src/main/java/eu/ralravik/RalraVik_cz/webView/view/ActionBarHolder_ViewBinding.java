/*
 * Connects an ActionBarHolder to views found under a source view and later disconnects it. The
 * constructor assigns each of the six fields by id and type, and unbind drops the holder reference
 * first and then nulls every field so the views are no longer held.
 */
package eu.ralravik.RalraVik_cz.webView.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import eu.ralravik.RalraVik_cz.R;

public class ActionBarHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private ActionBarHolder target;

  public ActionBarHolder_ViewBinding(ActionBarHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different class, and the quoted
    // field name appears in that message.
    target.title = Utils.findRequiredViewAsType(source, R.id.news_title_text, "field 'title'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.web_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.share_button, "field 'shareButton'", ImageButton.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'closeButton'", ImageButton.class);
    target.menuButton = Utils.findRequiredViewAsType(source, R.id.menu_button, "field 'menuButton'", ImageButton.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.webview_actionbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ActionBarHolder target = this.target;
    // A second unbind call reaches here and throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.progressBar = null;
    target.shareButton = null;
    target.closeButton = null;
    target.menuButton = null;
    target.toolbar = null;
  }
}
