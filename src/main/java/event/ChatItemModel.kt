package event

/** Posted after the new request counts have been loaded and stored. */
class ChatItemModel
