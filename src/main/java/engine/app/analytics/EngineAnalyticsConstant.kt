/*
 * Declares a class with an empty companion object and no members.
 */
package engine.app.analytics

class EngineAnalyticsConstant
{
    companion object
    {
   }

}
