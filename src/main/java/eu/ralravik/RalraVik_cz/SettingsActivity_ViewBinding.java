/*
 * Binds two views of a SettingsActivity after the parent binding has done its own work, and clears
 * those views again on unbind.
 */
package eu.ralravik.RalraVik_cz;

import android.view.View;

import butterknife.internal.Utils;

import eu.ralravik.RalraVik_cz.view.settings.SettingsActivityAbstract_ViewBinding;
import eu.ralravik.RalraVik_cz.view.settings.SportsPartView;
import eu.ralravik.RalraVik_cz.view.settings.notifications.SettingsUserView;

public class SettingsActivity_ViewBinding extends SettingsActivityAbstract_ViewBinding {
  private SettingsActivity target;

  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view is not a SportsPartView; the string names the field
    // in that error.
    target.sportsPartView = Utils.findRequiredViewAsType(source, R.id.sportsPart, "field 'sportsPartView'", SportsPartView.class);
    target.settingsUserView = Utils.findRequiredViewAsType(source, R.id.userView, "field 'settingsUserView'", SettingsUserView.class);
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // Because target is cleared just below, a second unbind call ends here with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sportsPartView = null;
    target.settingsUserView = null;

    // Clears this class's fields first and only then lets the parent release its own bindings.
    super.unbind();
  }
}
