package event

/** Posted after the new request counts have been loaded and stored, so the count badges refresh. */
class ChatItemModel
