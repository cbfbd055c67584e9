/*
 * Subscribes user metadata to a rollouts subscriber that a ValueSource supplies. register wraps
 * non-null metadata in a UserMetadataHolder and queues a callback that calls subscribe with a
 * fixed key once the subscriber arrives. Null metadata only logs a warning and subscribes nothing.
 */
package app.process;

import metadata.LocalImageMessage;

import provider.Value;
import provider.ValueSource;

import rollouts.RolloutsSubscriber;

public class RolloutsRegistrar {
  private final ValueSource<RolloutsSubscriber> rolloutsListener;

  public RolloutsRegistrar(ValueSource<RolloutsSubscriber> rolloutsListener) {
    this.rolloutsListener = rolloutsListener;
  }

  private static void registerSubscriber(
          UserMetadataHolder userMetadata, Value<RolloutsSubscriber> deferredRolloutsSubscriber) {
    deferredRolloutsSubscriber.get().subscribe("firebase", userMetadata);
    // Logged after subscribe, so it appears only if subscribe returned without throwing.
    CrashLogger.getInstance().debug("Registering RemoteConfig Rollouts subscriber");
  }

  public void register(LocalImageMessage userMetadata) {
    if (userMetadata == null) {
      CrashLogger.getInstance()
              .warn("Didn't successfully register with UserMetadata for rollouts listener");
    } else {
      UserMetadataHolder rolloutsFilter = new UserMetadataHolder(userMetadata);
      this.rolloutsListener.requestValue(deferredRolloutsSubscriber -> registerSubscriber(rolloutsFilter, deferredRolloutsSubscriber));
    }
  }
}
