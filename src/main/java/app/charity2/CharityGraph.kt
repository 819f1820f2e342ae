package app.charity2

import kotlinx.serialization.Serializable

/** The charity app's log-in graph, from its start screen (CharityNavGraphBuilder, mode 0). */
@Serializable
data object CharityGraph
