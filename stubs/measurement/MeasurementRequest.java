// Stand-in: an ad-attribution web source registration request. Only a type in the abstract signatures of app.util.ToastAndJsonUtils; nothing calls it.
package measurement;

public class MeasurementRequest {
}
