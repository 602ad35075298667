package engine.app.analytics
