// Stand-in for the flags library's SettingsProvider (not served; StyleAttrs implements it):
// something that hands out the settings in effect.
package config;

public interface SettingsProvider {
    Object getSettings();
}
