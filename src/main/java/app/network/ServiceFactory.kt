/*
 * Declares no members; NotificationSettingsApi casts it to ServiceFactoryImpl to build services.
 */
package app.network

interface ServiceFactory
