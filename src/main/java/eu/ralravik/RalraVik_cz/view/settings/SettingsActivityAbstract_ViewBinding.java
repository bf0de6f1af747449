/*
 * Binds the developer options section of a SettingsActivityAbstract to its view, and clears that
 * binding on unbind.
 */
package eu.ralravik.RalraVik_cz.view.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import eu.ralravik.RalraVik_cz.R;

public class SettingsActivityAbstract_ViewBinding implements Unbinder {
  private SettingsActivityAbstract target;

  public SettingsActivityAbstract_ViewBinding(SettingsActivityAbstract target) {
    // Looks the view up under the activity window's decor view, so the content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SettingsActivityAbstract_ViewBinding(SettingsActivityAbstract target, View source) {
    this.target = target;

    // findRequiredView throws if the layout has no view with id settingsDeveloperOptionsSection.
    target.developerOptionsSection = Utils.findRequiredView(source, R.id.settingsDeveloperOptionsSection, "field 'developerOptionsSection'");
  }

  @Override
  public void unbind() {
    SettingsActivityAbstract target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.developerOptionsSection = null;
  }
}
