/*
 * Subclasses the browser-helper delegation service, adding nothing beyond its onCreate.
 */
package wellavel.ir.styleziba;

public class DelegationService extends com.google.androidbrowserhelper.trusted.DelegationService {
  @Override
  public void onCreate() {
    super.onCreate();
  }
}
