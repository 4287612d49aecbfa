package events

class SendIMMessageEvent
