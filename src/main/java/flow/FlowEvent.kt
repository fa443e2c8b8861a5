package flow

// An event value that FlowTransform (mode 3) forwards; other values are dropped.
interface FlowEvent
