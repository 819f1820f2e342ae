package app.main

/** The base of the main screen's list states, such as its active orders ([ActiveOrders]). */
abstract class CharityScheduleScreen
