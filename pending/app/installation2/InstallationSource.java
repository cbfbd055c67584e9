package app.installation2;

import E5.j_2;

import com.google.firebase.installations.f_2;

/**
 * Source of the installation id and its token, each delivered through the returned j_2.
 */
public interface InstallationSource {

  j_2<String> getId();

  j_2<f_2> getToken(boolean forceRefresh);

}
