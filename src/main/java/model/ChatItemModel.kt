package model

/** The owner of one highlight-mask overlay (the mask views built for it and their got-it click). */
class ChatItemModel
