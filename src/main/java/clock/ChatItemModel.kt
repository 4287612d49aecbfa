package clock

/**
 * The clock listener an analytics reporter's settings (AnalyseConfig) keep for server-time
 * calibration; the settings only hold it.
 */
interface ChatItemModel
