// Stands in for the Google Mobile Ads SDK's media service holder (service.stop()).
package media;

public class ServiceHost {
    public Service service;

    public interface Service {
        void stop();
    }
}
