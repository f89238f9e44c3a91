/*
 * Declares a javax.inject scope annotation, kept at runtime, named ChatScreenScope.
 */
package oneplusone.video.di.scopes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ChatScreenScope {
}
