package network

/** The graph's single holder of the network's state; nothing reads it yet. */
class NetworkStateHolder
