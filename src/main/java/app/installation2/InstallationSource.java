package app.installation2;

import com.google.android.gms.tasks.Task;

import com.google.firebase.installations.InstallationTokenResult;

/**
 * Source of the installation id and its token, each delivered through the returned Task.
 */
public interface InstallationSource {

  Task<String> getId();

  Task<InstallationTokenResult> getToken(boolean forceRefresh);

}
