package wellavel.ir.styleziba;

import twa.TwaDelegationService;

public class DelegationService extends TwaDelegationService {
  @Override
  public void onCreate() {
    super.onCreate();
  }
}
