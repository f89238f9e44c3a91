/*
 * Declares the component that injects OnePlusOneVideoFCMService using the values
 * ApplicationComponent exposes.
 */
package oneplusone.video.di.components;

import dagger.Component;

import oneplusone.video.di.scopes.ServiceScope;
import oneplusone.video.services.OnePlusOneVideoFCMService;

@Component(
  dependencies = ApplicationComponent.class
)
@ServiceScope
public interface ServiceComponent {

  void inject(OnePlusOneVideoFCMService service);
}
