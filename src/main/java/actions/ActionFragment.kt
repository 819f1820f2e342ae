package actions

/** The help center's question screen names its base under this name. */
typealias ActionFragment = helpdesk.BaseHelpFragment
