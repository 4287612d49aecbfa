// Stand-in: an ad-attribution web trigger registration request. Only a type in the abstract signatures of app.util.ToastAndJsonUtils; nothing calls it.
package measurement;

public class MeasurementResponse {
}
