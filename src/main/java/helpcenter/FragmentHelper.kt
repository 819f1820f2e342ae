package helpcenter

/** The help center's entry screen names its base under this name. */
typealias FragmentHelper = helpdesk.BaseHelpFragment
