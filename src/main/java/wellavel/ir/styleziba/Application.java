package wellavel.ir.styleziba;

/** Base class for those who need to maintain global application state. */
public class Application extends android.app.Application {
  @Override
  public void onCreate() {
    super.onCreate();
  }
}
