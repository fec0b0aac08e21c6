/*
 * Callback contract that receives an AppConfig together with a suspend lambda target.
 */
package app.events2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.config.AppConfig;

public interface EventListener2 {

    void dispatch(AppConfig appConfig, SuspendLambda target);

}
